/*
 * Connects ScoreLocalTabFragment's seven view fields to an inflated view and sends taps on the
 * search box, Bluetooth icon and Bluetooth label to the fragment's click method. The constructor
 * looks up each id, and the lookup fails with a message naming the field if the view is missing or
 * has the wrong type. The three clickable views are also kept in fields so that unbind can remove
 * their listeners. unbind works once: it clears target first, nulls the fragment's fields and then
 * detaches the listeners.
 */
package com.fenvezo.cyvador.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvezo.cyvador.R;

public class ScoreLocalTabFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  public ScoreLocalTabFragment target;

  /**
   * These three fields hold the clickable views so unbind can reach them after the fragment's own
   * fields are cleared.
   */
  public View view2131297044;

  public View view2131296549;

  public View view2131296976;

  public ScoreLocalTabFragment_ViewBinding(final ScoreLocalTabFragment target, View source) {
    this.target = target;

    View view;
    target.mViewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'mViewTitle'");
    // One lookup serves both the field and the click method, so the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'click'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131297044 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then forwards the
    // view to the fragment's click switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mStlScore = Utils.findRequiredViewAsType(source, R.id.stl_score, "field 'mStlScore'", SegmentTabLayout.class);
    target.mVpScore = Utils.findRequiredViewAsType(source, R.id.vp_score, "field 'mVpScore'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_ble, "field 'mIvBle' and method 'click'");
    target.mIvBle = Utils.castView(view, R.id.iv_ble, "field 'mIvBle'", ImageView.class);
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ble, "field 'mTvBle' and method 'click'");
    target.mTvBle = Utils.castView(view, R.id.tv_ble, "field 'mTvBle'", TextView.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreLocalTabFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTitle = null;
    target.mTvSearch = null;
    target.mIvSearch = null;
    target.mStlScore = null;
    target.mVpScore = null;
    target.mIvBle = null;
    target.mTvBle = null;

    // Detaching the listeners stops these views from holding a reference to the fragment through
    // their click listeners.
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
  }
}
