/*
 * Binds NewsCommentActivity's auto-loading list, swipe refresh layout and empty view from the root
 * view by id, checking that each is present and of the expected type. unbind nulls the three
 * fields and the target, so a second call throws.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class NewsCommentActivity_ViewBinding implements Unbinder {
  public NewsCommentActivity target;

  public NewsCommentActivity_ViewBinding(NewsCommentActivity target, View source) {
    this.target = target;

    // Field names differ from the ids: mRvList maps to rv_list, mSwipeRefreshLayout to
    // swipe_refresh_layout, and mViewEmpty to view_empty.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    NewsCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeRefreshLayout = null;
    target.mViewEmpty = null;
  }
}
