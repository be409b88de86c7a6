/*
 * Binds the views of `MainActivity`: the constructor looks up each layout id in `source` and
 * stores the view in the matching activity field, and `unbind` nulls those fields again. Each id
 * goes through ButterKnife's required-view helpers, whose description string names the field in
 * any error.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Every lookup is required, so a layout missing one of these ids, or holding the wrong view
   * type, fails here. `mClBottom` is taken as a plain `View`, with no cast.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mClBottom = Utils.findRequiredView(source, R.id.cl_bottom, "field 'mClBottom'");
    target.mIvMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'mIvMain'", ImageView.class);
    target.mIvScore = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'mIvScore'", ImageView.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    target.mTvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'mTvMain'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'mTvCircle'", TextView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    target.mTvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mTvMsgNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // `unbind` works only once; a second call finds `target` null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each view field on the activity.
    this.target = null;

    target.mClBottom = null;
    target.mIvMain = null;
    target.mIvScore = null;
    target.mIvCircle = null;
    target.mIvMine = null;
    target.mTvMain = null;
    target.mTvScore = null;
    target.mTvCircle = null;
    target.mTvMine = null;
    target.mTvMsgNum = null;
  }
}
