/*
 * Looks up the avatar, nickname, time and comment views of a comment row and stores them on a
 * VideoCommentAdapter.ViewHolder. unbind clears the holder reference, then nulls the four fields,
 * and it throws if called again.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class VideoCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoCommentAdapter.ViewHolder holder;

  @UiThread
  public VideoCommentAdapter$ViewHolder_ViewBinding(VideoCommentAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws an IllegalStateException quoting the field if the id is missing or the
    // view is not of the expected class.
    holder.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    holder.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    holder.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCommentAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvHead = null;
    holder.mTvNickname = null;
    holder.mTvTime = null;
    holder.mTvComment = null;
  }
}
