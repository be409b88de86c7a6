/*
 * Fills the view fields of a news-row holder from its inflated row, and clears them again later.
 * ButterKnife.bind in NewsListAdapter.ViewHolder finds this class by the holder's class name plus
 * "_ViewBinding". It runs the constructor once per created row to look up eleven views by id, and
 * returns the object as the Unbinder.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which uses null here as its already-cleared marker.
   */
  public NewsListAdapter.ViewHolder holder;

  @UiThread
  public NewsListAdapter$ViewHolder_ViewBinding(NewsListAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // The quoted text names the field in the error raised when the id is missing from the row. The
    // two fields read without a type stay plain View; the others are cast to ImageView or
    // TextView.
    holder.mCvThumb = Utils.findRequiredView(source, R.id.cv_thumb, "field 'mCvThumb'");
    holder.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    holder.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    holder.mLlBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    holder.mIvComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'mIvComment'", ImageView.class);
    holder.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    holder.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    holder.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    holder.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.ViewHolder holder = this.holder;
    // Bindings can be cleared only once, so a second unbind fails here instead of doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mCvThumb = null;
    holder.mIvThumb = null;
    holder.mTvTitle = null;
    holder.mTvDesc = null;
    holder.mLlBottom = null;
    holder.mIvComment = null;
    holder.mTvComment = null;
    holder.mIvLike = null;
    holder.mTvLike = null;
    holder.mTvTime = null;
    holder.mIvArrow = null;
  }
}
