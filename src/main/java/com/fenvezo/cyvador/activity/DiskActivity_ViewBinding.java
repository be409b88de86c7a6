/*
 * Looks up the segment tab bar and view pager in a source view and stores them in DiskActivity's
 * fields, then nulls them in unbind. unbind works once; a second call throws because the activity
 * reference has been cleared.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvezo.cyvador.R;

public class DiskActivity_ViewBinding implements Unbinder {
  public DiskActivity activity;

  public DiskActivity_ViewBinding(DiskActivity activity, View source) {
    this.activity = activity;
    activity.mTlSearch = Utils.findRequiredViewAsType(source, R.id.tl_search, "field 'mTlSearch'", SegmentTabLayout.class);
    activity.mVpSearch = Utils.findRequiredViewAsType(source, R.id.vp_search, "field 'mVpSearch'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DiskActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind reaches the null check.
    this.activity = null;
    activity.mTlSearch = null;
    activity.mVpSearch = null;
  }
}
