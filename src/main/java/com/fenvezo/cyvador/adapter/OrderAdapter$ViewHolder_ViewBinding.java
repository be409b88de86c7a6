/*
 * Fills the five view fields of an order-row holder from its inflated row and clears them on
 * unbind. ButterKnife.bind in OrderAdapter.ViewHolder finds this class by name and keeps it as the
 * Unbinder.
 */
package com.fenvezo.cyvador.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind nulls it; null means the bindings are already cleared.
   */
  public OrderAdapter.ViewHolder holder;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    holder.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    holder.mTvIsPay = Utils.findRequiredViewAsType(source, R.id.tv_is_pay, "field 'mTvIsPay'", TextView.class);
    holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The divider is looked up without a type, so it stays a plain View.
    holder.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder holder = this.holder;
    // Bindings can be cleared only once; a repeat call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvAmount = null;
    holder.mTvTitle = null;
    holder.mTvIsPay = null;
    holder.mTvTime = null;
    holder.mViewLine = null;
  }
}
