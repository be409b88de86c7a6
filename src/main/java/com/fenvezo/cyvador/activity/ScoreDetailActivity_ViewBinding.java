/*
 * Connects the activity's eight bound view fields to views found by id in source, and clears them
 * again on unbind. The constructor must run before those fields are read, and unbind works once
 * only: a second call throws IllegalStateException.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.cyvador.resource.widget.refresh.AutoLoadRecyclerView;
import com.cyvador.resource.widget.refresh.SwipeRefreshLayout;
import com.fenvezo.cyvador.R;

public class ScoreDetailActivity_ViewBinding implements Unbinder {
  public ScoreDetailActivity target;

  public ScoreDetailActivity_ViewBinding(ScoreDetailActivity target, View source) {
    this.target = target;

    // Each lookup by id fails if the view is missing or of another class, naming the quoted field
    // in the error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.a_score_detail_rv_list, "field 'mRvList'", AutoLoadRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.a_score_detail_sl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.a_score_detail_view_empty, "field 'mViewEmpty'", EmptyView.class);
    // Typed as plain View, so only the view's presence is checked here.
    target.mLlCollect = Utils.findRequiredView(source, R.id.a_score_detail_ll_collect_score, "field 'mLlCollect'");
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.a_score_detail_iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.a_score_detail_tv_collect, "field 'mTvCollect'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.a_score_detail_tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvDownload = Utils.findRequiredViewAsType(source, R.id.a_score_detail_iv_download, "field 'mIvDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the check above.
    this.target = null;

    // Drops the activity's references to the bound views; the activity must not use them
    // afterward.
    target.mRvList = null;
    target.mSwipeRefreshLayout = null;
    target.mViewEmpty = null;
    target.mLlCollect = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mTvPrice = null;
    target.mIvDownload = null;
  }
}
