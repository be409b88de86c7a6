/*
 * Binds the list and empty views of the local video screen into the activity and nulls them on
 * unbind. A missing id or a wrong view type makes the constructor throw.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;

public class VideoLocalActivity_ViewBinding implements Unbinder {
  public VideoLocalActivity target;

  public VideoLocalActivity_ViewBinding(VideoLocalActivity target, View source) {
    this.target = target;

    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvVideo'", RecyclerView.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    VideoLocalActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideo = null;
    target.mViewEmpty = null;
  }
}
