/*
 * Looks up the device RecyclerView by id and stores it in DeviceListActivity's mRvDevice, then
 * clears it in unbind. A second unbind throws because the activity reference is already null.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  public DeviceListActivity activity;

  public DeviceListActivity_ViewBinding(DeviceListActivity activity, View source) {
    this.activity = activity;
    activity.mRvDevice = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvDevice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceListActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field so a repeated unbind hits the guard.
    this.activity = null;
    activity.mRvDevice = null;
  }
}
