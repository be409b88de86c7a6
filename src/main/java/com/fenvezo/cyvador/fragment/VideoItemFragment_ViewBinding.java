/*
 * Binds and clears VideoItemFragment's view field. The constructor finds mRvVideo in the given
 * root as a RecyclerView, and ButterKnife's required lookup fails if it is absent. unbind nulls
 * that field and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class VideoItemFragment_ViewBinding implements Unbinder {
  public VideoItemFragment target;

  public VideoItemFragment_ViewBinding(VideoItemFragment target, View source) {
    this.target = target;

    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.mRvVideo, "field 'mRvVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideo = null;
  }
}
