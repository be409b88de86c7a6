/*
 * Binds LoadingActivity's loading image and countdown bar by id, and nulls both in unbind, which
 * throws if called a second time.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.RoundProgressBar;

public class LoadingActivity_ViewBinding implements Unbinder {
  public LoadingActivity target;

  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Both lookups throw an exception naming the field if the layout lacks the id or the view has
    // another type.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mRpbJump = Utils.findRequiredViewAsType(source, R.id.rpb_jump, "field 'mRpbJump'", RoundProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
    target.mRpbJump = null;
  }
}
