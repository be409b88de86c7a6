/*
 * Binds MyOrderActivity's segmented tab bar and pager by id from the root view, failing if either
 * is missing or of another type. unbind nulls both fields and its own target reference, so it
 * works once and then throws.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvezo.cyvador.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  public MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.mTlSearch = Utils.findRequiredViewAsType(source, R.id.mTlSearch, "field 'mTlSearch'", SegmentTabLayout.class);
    target.mVpSearch = Utils.findRequiredViewAsType(source, R.id.mVpSearch, "field 'mVpSearch'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlSearch = null;
    target.mVpSearch = null;
  }
}
