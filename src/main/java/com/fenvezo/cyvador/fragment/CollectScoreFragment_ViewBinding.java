/*
 * Looks up the three views CollectScoreFragment uses by their ids inside the inflated root and
 * assigns them to its public fields, then clears them on unbind.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class CollectScoreFragment_ViewBinding implements Unbinder {
  public CollectScoreFragment target;

  public CollectScoreFragment_ViewBinding(CollectScoreFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with the quoted field description when the id is
    // missing or the view has another type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    CollectScoreFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSwipeRefreshLayout = null;
    target.mViewEmpty = null;
  }
}
