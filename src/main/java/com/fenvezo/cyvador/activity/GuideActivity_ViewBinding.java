/*
 * Looks up the pager and circle indicator of a GuideActivity by id in the source view, and stores
 * each on its field. unbind clears both fields. A second call throws, because the activity
 * reference was set to null the first time.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.widget.CircleFlowIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity activity;

  public GuideActivity_ViewBinding(GuideActivity activity, View source) {
    this.activity = activity;
    activity.mVpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mVpGuide'", ViewPager.class);
    activity.mFlowIndicator = Utils.findRequiredViewAsType(source, R.id.circle_flow_indicator, "field 'mFlowIndicator'", CircleFlowIndicator.class);
  }

  @Override
  public void unbind() {
    GuideActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mVpGuide = null;
    activity.mFlowIndicator = null;
  }
}
