/*
 * Binds BatteryWarningActivity's warning image and content container from the source view; unbind
 * sets both to null and clears the target.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class BatteryWarningActivity_ViewBinding implements Unbinder {
  public BatteryWarningActivity target;

  public BatteryWarningActivity_ViewBinding(BatteryWarningActivity target, View source) {
    this.target = target;

    target.mIvBatteryWarning = Utils.findRequiredViewAsType(source, R.id.iv_battery_warning, "field 'mIvBatteryWarning'", ImageView.class);
    // The container is looked up untyped, as a plain View, matching its field type.
    target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
  }

  @Override
  public void unbind() {
    BatteryWarningActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBatteryWarning = null;
    target.mLlContent = null;
  }
}
