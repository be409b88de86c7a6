/*
 * Binds the avatar, nickname, time and comment views of a news comment row into
 * NewsCommentAdapter.ViewHolder and clears them on unbind. ButterKnife.bind in the holder finds
 * this class by its name.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class NewsCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewsCommentAdapter.ViewHolder target;

  public NewsCommentAdapter$ViewHolder_ViewBinding(NewsCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // requested type.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsCommentAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvTime = null;
    target.mTvComment = null;
  }
}
