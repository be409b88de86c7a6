/*
 * Binds SettingTurnActivity's nine view fields. The constructor looks each view up by id in source
 * and assigns it to target, and unbind sets them all back to null. ButterKnife's required lookups
 * throw at bind time when an id is missing from the layout, so the failure does not surface later
 * as a null field. unbind clears target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class SettingTurnActivity_ViewBinding implements Unbinder {
  public SettingTurnActivity target;

  public SettingTurnActivity_ViewBinding(SettingTurnActivity target, View source) {
    this.target = target;

    target.mIvTurn = Utils.findRequiredViewAsType(source, R.id.iv_turn, "field 'mIvTurn'", ImageView.class);
    target.mTvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line_1, "field 'mTvLine1'", TextView.class);
    target.mTvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line_2, "field 'mTvLine2'", TextView.class);
    target.mTvPreviousPage = Utils.findRequiredViewAsType(source, R.id.tv_previous_page, "field 'mTvPreviousPage'", TextView.class);
    target.mTvNextPage = Utils.findRequiredViewAsType(source, R.id.tv_next_page, "field 'mTvNextPage'", TextView.class);
    // The four mode views are bound as plain View with no type check, matching their declared
    // field type.
    target.mLlMode1 = Utils.findRequiredView(source, R.id.ll_mode_1, "field 'mLlMode1'");
    target.mLlMode2 = Utils.findRequiredView(source, R.id.ll_mode_2, "field 'mLlMode2'");
    target.mIvMode1 = Utils.findRequiredView(source, R.id.iv_mode_1, "field 'mIvMode1'");
    target.mIvMode2 = Utils.findRequiredView(source, R.id.iv_mode_2, "field 'mIvMode2'");
  }

  @Override
  public void unbind() {
    SettingTurnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTurn = null;
    target.mTvLine1 = null;
    target.mTvLine2 = null;
    target.mTvPreviousPage = null;
    target.mTvNextPage = null;
    target.mLlMode1 = null;
    target.mLlMode2 = null;
    target.mIvMode1 = null;
    target.mIvMode2 = null;
  }
}
