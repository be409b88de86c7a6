/*
 * Links a VideoLocalItemActivity to its list view after the layout is inflated, and clears that
 * link on unbind so the activity holds no view after teardown.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class VideoLocalItemActivity_ViewBinding implements Unbinder {

  public VideoLocalItemActivity target;

  public VideoLocalItemActivity_ViewBinding(VideoLocalItemActivity target, View source) {
    this.target = target;

    // Throws if rv_list is absent from source or is not a RecyclerView.
    target.mRvVideoItem = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvVideoItem'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoLocalItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideoItem = null;
  }
}
