/*
 * Fills the eight view fields of a score-row holder from its inflated row and clears them on
 * unbind. ButterKnife.bind in ScoreAdapter.ViewHolder finds this class by the holder's class name.
 * It runs the constructor once per created row and returns the object as the Unbinder.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class ScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which treats null as "already cleared".
   */
  public ScoreAdapter.ViewHolder holder;

  @UiThread
  public ScoreAdapter$ViewHolder_ViewBinding(ScoreAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // The card root is cast to ConstraintLayout, so the view with this id must be of that type or
    // the lookup fails.
    holder.mClScore = Utils.findRequiredViewAsType(source, R.id.cl_score, "field 'mClScore'", ConstraintLayout.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    holder.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    holder.mIvDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    holder.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", TextView.class);
    holder.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    holder.mTvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'mTvCate'", TextView.class);
    holder.mIvBuy = Utils.findRequiredViewAsType(source, R.id.iv_buy, "field 'mIvBuy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreAdapter.ViewHolder holder = this.holder;
    // Clearing twice throws instead of doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Each field is nulled so the holder stops referring to the row's views.
    holder.mClScore = null;
    holder.mTvName = null;
    holder.mTvAuthor = null;
    holder.mIvDownload = null;
    holder.mTvDownload = null;
    holder.mTvPrice = null;
    holder.mTvCate = null;
    holder.mIvBuy = null;
  }
}
