/*
 * Connects the twenty-six view fields of SettingActivity to views found by id under a root view,
 * and nulls them all in unbind. Rows and the logout and cache-size views are fetched with a type
 * check, while icons, arrows and divider lines are fetched as plain View, matching their field
 * types.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; its null value is how a second unbind
   * is detected.
   */
  public SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a wrong type for the checked lookups, throws with
    // the quoted field name, so an id renamed in the layout fails here at bind time.
    target.mLlTurn = Utils.findRequiredViewAsType(source, R.id.llTurn, "field 'mLlTurn'", LinearLayout.class);
    // No cast is needed because these fields are declared as View; narrowing a field's type means
    // switching its lookup to findRequiredViewAsType.
    target.mIvTurn = Utils.findRequiredView(source, R.id.ivTurn, "field 'mIvTurn'");
    target.mIvArrow0 = Utils.findRequiredView(source, R.id.ivArrow0, "field 'mIvArrow0'");
    target.mLlVersion = Utils.findRequiredViewAsType(source, R.id.llVersion, "field 'mLlVersion'", LinearLayout.class);
    target.mIvVersion = Utils.findRequiredView(source, R.id.ivVersion, "field 'mIvVersion'");
    target.mIvArrow2 = Utils.findRequiredView(source, R.id.ivArrow2, "field 'mIvArrow2'");
    target.mLlShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'mLlShare'", LinearLayout.class);
    target.mIvShare = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare'");
    target.mIvArrow3 = Utils.findRequiredView(source, R.id.ivArrow3, "field 'mIvArrow3'");
    target.mLlCleanCache = Utils.findRequiredViewAsType(source, R.id.llCleanCache, "field 'mLlCleanCache'", LinearLayout.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'mTvCacheSize'", TextView.class);
    target.mIvClean = Utils.findRequiredView(source, R.id.ivClean, "field 'mIvClean'");
    target.mIvArrow4 = Utils.findRequiredView(source, R.id.ivArrow4, "field 'mIvArrow4'");
    target.mLlAbout = Utils.findRequiredViewAsType(source, R.id.llAbout, "field 'mLlAbout'", LinearLayout.class);
    target.mIvAbout = Utils.findRequiredView(source, R.id.ivAbout, "field 'mIvAbout'");
    target.mIvArrow5 = Utils.findRequiredView(source, R.id.ivArrow5, "field 'mIvArrow5'");
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'mLlRemark'", LinearLayout.class);
    target.mIvRemark = Utils.findRequiredView(source, R.id.ivRemark, "field 'mIvRemark'");
    target.mIvArrow6 = Utils.findRequiredView(source, R.id.ivArrow6, "field 'mIvArrow6'");
    target.mViewLine0 = Utils.findRequiredView(source, R.id.viewLine0, "field 'mViewLine0'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.viewLine2, "field 'mViewLine2'");
    target.mViewLine3 = Utils.findRequiredView(source, R.id.viewLine3, "field 'mViewLine3'");
    target.mViewLine4 = Utils.findRequiredView(source, R.id.viewLine4, "field 'mViewLine4'");
    target.mViewLine5 = Utils.findRequiredView(source, R.id.viewLine5, "field 'mViewLine5'");
    target.mViewLine6 = Utils.findRequiredView(source, R.id.viewLine6, "field 'mViewLine6'");
    // mTvLogout is looked up after the divider lines, unlike its place among the fields; the order
    // has no effect because each lookup is independent.
    target.mTvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'mTvLogout'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Throws on a second call instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a newly bound field needs a line in
    // both places.
    target.mLlTurn = null;
    target.mIvTurn = null;
    target.mIvArrow0 = null;
    target.mLlVersion = null;
    target.mIvVersion = null;
    target.mIvArrow2 = null;
    target.mLlShare = null;
    target.mIvShare = null;
    target.mIvArrow3 = null;
    target.mLlCleanCache = null;
    target.mTvCacheSize = null;
    target.mIvClean = null;
    target.mIvArrow4 = null;
    target.mLlAbout = null;
    target.mIvAbout = null;
    target.mIvArrow5 = null;
    target.mLlRemark = null;
    target.mIvRemark = null;
    target.mIvArrow6 = null;
    target.mViewLine0 = null;
    target.mViewLine2 = null;
    target.mViewLine3 = null;
    target.mViewLine4 = null;
    target.mViewLine5 = null;
    target.mViewLine6 = null;
    target.mTvLogout = null;
  }
}
