/*
 * Finds the single title view of a local video row by id and stores it in the holder's mTvName,
 * failing while constructing if it is missing or not a TextView; unbind nulls it again.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class VideoLocalItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoLocalItemAdapter.ViewHolder target;

  public VideoLocalItemAdapter$ViewHolder_ViewBinding(VideoLocalItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoLocalItemAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
