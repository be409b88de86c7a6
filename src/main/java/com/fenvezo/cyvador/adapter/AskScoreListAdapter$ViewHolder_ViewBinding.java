/*
 * Finds the eight views of a score-request row inside a root view, stores them in an
 * AskScoreListAdapter.ViewHolder, and clears those fields again on unbind. The root, top and
 * bottom containers are kept as plain View, since the holder only adjusts their margins and
 * padding, while the five text fields are checked to be TextView. Any missing id makes the
 * constructor fail.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class AskScoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  public AskScoreListAdapter.ViewHolder target;

  public AskScoreListAdapter$ViewHolder_ViewBinding(AskScoreListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mViewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'mViewRoot'");
    target.mLlTop = Utils.findRequiredView(source, R.id.llTop, "field 'mLlTop'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvCate = Utils.findRequiredViewAsType(source, R.id.tvCate, "field 'mTvCate'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'mTvState'", TextView.class);
    target.mLlBottom = Utils.findRequiredView(source, R.id.llBottom, "field 'mLlBottom'");
  }

  @Override
  public void unbind() {
    AskScoreListAdapter.ViewHolder target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewRoot = null;
    target.mLlTop = null;
    target.mTvName = null;
    target.mTvCate = null;
    target.mTvDesc = null;
    target.mTvDate = null;
    target.mTvState = null;
    target.mLlBottom = null;
  }
}
