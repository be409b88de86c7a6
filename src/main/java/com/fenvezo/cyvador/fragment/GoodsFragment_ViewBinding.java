/*
 * Assigns GoodsFragment's three view fields from an inflated layout and clears them on unbind.
 * findRequiredViewAsType fails when a view id is missing or has the wrong type, so the layout
 * passed in must contain all three.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class GoodsFragment_ViewBinding implements Unbinder {
  public GoodsFragment fragment;

  public GoodsFragment_ViewBinding(GoodsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    GoodsFragment fragment = this.fragment;
    // Unbinding works once. The fragment reference is nulled next, so a second call throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRvList = null;
    fragment.mSwipeRefreshLayout = null;
    fragment.mViewEmpty = null;
  }
}
