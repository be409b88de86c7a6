/*
 * Connects HelpCenterActivity's list, refresh layout and empty view to a layout's views by id, and
 * releases them again. The constructor fills each field; unbind clears them once.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  public HelpCenterActivity target;

  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing or the view has
    // another type, so binding stops here.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeRefreshLayout = null;
    target.mViewEmpty = null;
  }
}
