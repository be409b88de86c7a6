/*
 * Fills the thirteen view fields of a VideoAdapter.ViewHolder from a row view, and unbind nulls
 * all thirteen again. mCvThumb and mLlTeacher are fetched as plain View with no type check. The
 * other fields are fetched with a class check against ImageView or TextView. The holder reference
 * is the only state: unbind clears it first, so a second call throws instead of running again.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoAdapter.ViewHolder holder;

  @UiThread
  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // findRequiredView only checks that the id exists, which matches the View-typed field; it
    // throws with the quoted field name if the view is absent.
    holder.mCvThumb = Utils.findRequiredView(source, R.id.cv_thumb, "field 'mCvThumb'");
    // findRequiredViewAsType also checks the view's class and throws an IllegalStateException
    // mentioning "field 'mIvThumb'" on a mismatch.
    holder.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    holder.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    holder.mLlTeacher = Utils.findRequiredView(source, R.id.ll_teacher, "field 'mLlTeacher'");
    holder.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    holder.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    holder.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    holder.mIvPartCount = Utils.findRequiredViewAsType(source, R.id.iv_part_count, "field 'mIvPartCount'", ImageView.class);
    holder.mIvCommentCount = Utils.findRequiredViewAsType(source, R.id.iv_comment_count, "field 'mIvCommentCount'", ImageView.class);
    holder.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
    holder.mTvPartCount = Utils.findRequiredViewAsType(source, R.id.tv_part_count, "field 'mTvPartCount'", TextView.class);
    holder.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local so the field can be nulled before the view fields are
    // cleared through the local.
    VideoAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mCvThumb = null;
    holder.mIvThumb = null;
    holder.mTvPrice = null;
    holder.mTvName = null;
    holder.mLlTeacher = null;
    holder.mTvTeacher = null;
    holder.mTvType = null;
    holder.mIvPlay = null;
    holder.mIvPartCount = null;
    holder.mIvCommentCount = null;
    holder.mTvPlayCount = null;
    holder.mTvPartCount = null;
    holder.mTvCommentCount = null;
  }
}
