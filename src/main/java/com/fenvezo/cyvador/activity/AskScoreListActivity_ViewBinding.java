/*
 * Binds AskScoreListActivity's tab bar, pager and ask button by id in the constructor; unbind
 * clears all three and drops the target.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.fenvezo.cyvador.R;

public class AskScoreListActivity_ViewBinding implements Unbinder {
  public AskScoreListActivity target;

  public AskScoreListActivity_ViewBinding(AskScoreListActivity target, View source) {
    this.target = target;

    // Required typed lookups: a missing id, or a view of another class, fails while binding.
    target.mTlVideo = Utils.findRequiredViewAsType(source, R.id.tl_video, "field 'mTlVideo'", SegmentTabLayout.class);
    target.mVpScoreSeek = Utils.findRequiredViewAsType(source, R.id.vp_score_seek, "field 'mVpScoreSeek'", ViewPager.class);
    target.mIvAskScore = Utils.findRequiredViewAsType(source, R.id.iv_ask_score, "field 'mIvAskScore'", ImageView.class);
  }

  @Override
  public void unbind() {
    AskScoreListActivity target = this.target;
    // A repeated unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlVideo = null;
    target.mVpScoreSeek = null;
    target.mIvAskScore = null;
  }
}
