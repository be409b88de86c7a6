/*
 * Binds a help row's title text and arrow image from a root view into a
 * HelpCenterAdapter.ViewHolder and releases them on unbind; if either view is missing or of
 * another type, the constructor fails.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class HelpCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbound.
   */
  public HelpCenterAdapter.ViewHolder target;

  public HelpCenterAdapter$ViewHolder_ViewBinding(HelpCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpCenterAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvArrow = null;
  }
}
