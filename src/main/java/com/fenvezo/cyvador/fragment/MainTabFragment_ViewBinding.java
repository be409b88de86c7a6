/*
 * Assigns MainTabFragment's search icon, list and refresh layout from an inflated layout and
 * clears them on unbind. findRequiredViewAsType fails when an id is missing or has the wrong type,
 * so the layout passed in must contain all three views.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class MainTabFragment_ViewBinding implements Unbinder {
  public MainTabFragment fragment;

  public MainTabFragment_ViewBinding(MainTabFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    fragment.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainTabFragment fragment = this.fragment;
    // Unbinding works once. The fragment reference is nulled next, so a second call throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mIvSearch = null;
    fragment.mRvList = null;
    fragment.mSwipeRefreshLayout = null;
  }
}
