/*
 * Fills the name text and divider of a move-category row holder and clears both on unbind.
 * ButterKnife.bind in ScoreCateMoveAdapter.ViewHolder finds this class by the holder's class name.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class ScoreCateMoveAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ScoreCateMoveAdapter.ViewHolder holder;

  @UiThread
  public ScoreCateMoveAdapter$ViewHolder_ViewBinding(ScoreCateMoveAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The divider stays a plain View; the holder hides it right after binding.
    holder.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreCateMoveAdapter.ViewHolder holder = this.holder;
    // A second unbind throws because the holder is already null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvName = null;
    holder.mViewLine = null;
  }
}
