/*
 * Looks up the name text, cover image and video-count text of a category row and stores them on a
 * VideoCateAdapter.ViewHolder. unbind nulls them again after clearing the holder reference, and it
 * throws if called a second time.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class VideoCateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoCateAdapter.ViewHolder holder;

  @UiThread
  public VideoCateAdapter$ViewHolder_ViewBinding(VideoCateAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws an IllegalStateException quoting the field if the row lacks the id or
    // holds a view of another class.
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    holder.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    holder.mTvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'mTvVideoNum'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCateAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mTvName = null;
    holder.mIvCover = null;
    holder.mTvVideoNum = null;
  }
}
