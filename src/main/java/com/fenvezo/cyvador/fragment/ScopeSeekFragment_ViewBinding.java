/*
 * Looks up the score-seek fragment's list, refresh layout and empty view by id and stores them in
 * its fields, and unbind releases them. Each lookup is required, so a missing view or one of the
 * wrong type fails at binding time.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class ScopeSeekFragment_ViewBinding implements Unbinder {
  public ScopeSeekFragment target;

  public ScopeSeekFragment_ViewBinding(ScopeSeekFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    ScopeSeekFragment target = this.target;
    // Reading and clearing target before anything else makes a second unbind throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from keeping references to its views after
    // unbinding.
    target.mRvList = null;
    target.mSwipeRefreshLayout = null;
    target.mViewEmpty = null;
  }
}
