/*
 * Fills MyMsgActivity's sliding tab bar, pager and empty view from the root view by id, and unbind
 * clears all three. The target is held until unbind, which nulls it first, so a repeat call
 * throws.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;

public class MyMsgActivity_ViewBinding implements Unbinder {
  public MyMsgActivity target;

  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is missing or the view has another
    // type.
    target.mTlVideo = Utils.findRequiredViewAsType(source, R.id.mTlVideo, "field 'mTlVideo'", SlidingTabLayout.class);
    target.mVpVideo = Utils.findRequiredViewAsType(source, R.id.mVpVideo, "field 'mVpVideo'", ViewPager.class);
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.mViewEmpty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    MyMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlVideo = null;
    target.mVpVideo = null;
    target.mViewEmpty = null;
  }
}
