/*
 * Binds AboutActivity's three view fields by id when ButterKnife.bind creates this object, and
 * clears them again in unbind.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or its view has
    // another type.
    target.mIvAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'mIvAbout'", ImageView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAbout = null;
    target.mTvVersion = null;
    target.mTvInfo = null;
  }
}
