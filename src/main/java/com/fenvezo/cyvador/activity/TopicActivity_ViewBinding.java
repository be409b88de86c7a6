/*
 * Binds TopicActivity's tab bar and pager by id with ButterKnife's required lookups, which fail at
 * bind time if either view is missing or has the wrong type. unbind sets both fields to null and
 * throws IllegalStateException if called a second time.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;
import com.flyco.tablayout.SegmentTabLayout;

public class TopicActivity_ViewBinding implements Unbinder {
  public TopicActivity target;

  public TopicActivity_ViewBinding(TopicActivity target, View source) {
    this.target = target;

    target.mStlTopic = Utils.findRequiredViewAsType(source, R.id.stl_topic, "field 'mStlTopic'", SegmentTabLayout.class);
    target.mVpTopic = Utils.findRequiredViewAsType(source, R.id.vp_topic, "field 'mVpTopic'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlTopic = null;
    target.mVpTopic = null;
  }
}
