/*
 * Connects ScoreOnlineActivity's pager and page counter fields to required, typed views in the
 * source view, and unbind nulls both fields again. Unbinding twice throws IllegalStateException
 * because the first call clears the stored target.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class ScoreOnlineActivity_ViewBinding implements Unbinder {
  public ScoreOnlineActivity target;

  public ScoreOnlineActivity_ViewBinding(ScoreOnlineActivity target, View source) {
    this.target = target;

    target.mVpScore = Utils.findRequiredViewAsType(source, R.id.vp_score, "field 'mVpScore'", ViewPager.class);
    target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpScore = null;
    target.mTvPage = null;
  }
}
