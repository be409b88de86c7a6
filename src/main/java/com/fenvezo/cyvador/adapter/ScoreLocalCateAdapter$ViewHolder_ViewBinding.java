/*
 * Fills, and later clears, the single name field of a local-category row holder. ButterKnife.bind
 * in ScoreLocalCateAdapter.ViewHolder finds this class by the holder's class name and runs it once
 * per created row.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class ScoreLocalCateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which uses null to detect a repeat call.
   */
  public ScoreLocalCateAdapter.ViewHolder holder;

  @UiThread
  public ScoreLocalCateAdapter$ViewHolder_ViewBinding(ScoreLocalCateAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreLocalCateAdapter.ViewHolder holder = this.holder;
    // Bindings can be cleared only once; a repeat call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvName = null;
  }
}
