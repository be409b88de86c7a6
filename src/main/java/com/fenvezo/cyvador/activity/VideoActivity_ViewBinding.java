/*
 * Looks up VideoActivity's tab strip, pager and empty view by id in a root view and assigns them
 * to its fields; unbind sets them back to null. The first unbind clears target, so a second call
 * throws IllegalStateException.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;

public class VideoActivity_ViewBinding implements Unbinder {
  public VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.mTlVideo = Utils.findRequiredViewAsType(source, R.id.tl_video, "field 'mTlVideo'", SlidingTabLayout.class);
    target.mVpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mVpVideo'", ViewPager.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.v_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlVideo = null;
    target.mVpVideo = null;
    target.mViewEmpty = null;
  }
}
