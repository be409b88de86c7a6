/*
 * Fills MallActivity's three view fields from the given root view and clears them on unbind. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails if the id is missing or the view
 * has the wrong type. unbind works once. It nulls this.activity first, so a second call throws
 * IllegalStateException.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyvador.resource.widget.EmptyView;
import com.fenvezo.cyvador.R;

public class MallActivity_ViewBinding implements Unbinder {
  public MallActivity activity;

  public MallActivity_ViewBinding(MallActivity activity, View mActivity) {
    this.activity = activity;
    activity.mTlMall = Utils.findRequiredViewAsType(mActivity, R.id.tl_mall, "field 'mTlMall'", SlidingTabLayout.class);
    activity.mVpMall = Utils.findRequiredViewAsType(mActivity, R.id.vp_mall, "field 'mVpMall'", ViewPager.class);
    activity.mViewEmpty = Utils.findRequiredViewAsType(mActivity, R.id.view_empty, "field 'mViewEmpty'", EmptyView.class);
  }

  @Override
  public void unbind() {
    MallActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above sees null on any later call.
    this.activity = null;
    activity.mTlMall = null;
    activity.mVpMall = null;
    activity.mViewEmpty = null;
  }
}
