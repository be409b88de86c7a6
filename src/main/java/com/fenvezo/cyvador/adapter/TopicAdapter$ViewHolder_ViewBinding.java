/*
 * Finds the topic image, count icon, count text, title and info views of a topic row and stores
 * them on a TopicAdapter.ViewHolder. unbind nulls the same five fields after clearing the holder
 * reference, so calling it a second time throws.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TopicAdapter.ViewHolder holder;

  @UiThread
  public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws an IllegalStateException quoting the field if the id is missing or the
    // view has another type, so a layout mismatch fails when the row is created, not when it is
    // bound.
    holder.mIvTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'mIvTopic'", ImageView.class);
    holder.mIvCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'mIvCount'", ImageView.class);
    holder.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    holder.mTvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'mTvTopic'", TextView.class);
    holder.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mIvTopic = null;
    holder.mIvCount = null;
    holder.mTvCount = null;
    holder.mTvTopic = null;
    holder.mTvInfo = null;
  }
}
