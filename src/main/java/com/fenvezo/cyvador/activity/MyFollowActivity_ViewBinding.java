/*
 * Binds MyFollowActivity's empty view by id from the root view, throwing if it is absent or not an
 * EmptyView; unbind clears it.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;

public class MyFollowActivity_ViewBinding implements Unbinder {
  public MyFollowActivity target;

  public MyFollowActivity_ViewBinding(MyFollowActivity target, View source) {
    this.target = target;

    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.mViewEmpty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    MyFollowActivity target = this.target;
    // Guards against a second unbind after target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewEmpty = null;
  }
}
