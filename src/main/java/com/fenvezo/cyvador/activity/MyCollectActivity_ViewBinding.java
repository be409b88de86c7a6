/*
 * Links MyCollectActivity's two fields to views found by id in the given root view, and clears
 * them again. The constructor fails if either view is missing or of the wrong type.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvezo.cyvador.R;

public class MyCollectActivity_ViewBinding implements Unbinder {
  public MyCollectActivity target;

  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    target.mTlSearch = Utils.findRequiredViewAsType(source, R.id.mTlSearch, "field 'mTlSearch'", SegmentTabLayout.class);
    target.mVpSearch = Utils.findRequiredViewAsType(source, R.id.mVpSearch, "field 'mVpSearch'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // unbind works only once: the first call sets target to null, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlSearch = null;
    target.mVpSearch = null;
  }
}
