/*
 * Wires the views of an inflated message row into the public fields of MsgAdapter.ViewHolder and
 * can clear them again later. ButterKnife.bind in that holder finds this class by its name and
 * runs its constructor.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class MsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MsgAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception naming the quoted field if the id is missing from the row. The
   * typed lookups also throw if the view found is not the required TextView or ImageView.
   */
  public MsgAdapter$ViewHolder_ViewBinding(MsgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mLlContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mLlContent'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mIvArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
  }

  @Override
  public void unbind() {
    MsgAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mLlContent = null;
    target.mTvTitle = null;
    target.mViewLine2 = null;
    target.mIvThumb = null;
    target.mTvDesc = null;
    target.mViewLine1 = null;
    target.mIvArrow = null;
  }
}
