/*
 * Wires the eight views of a WalletActivity from its inflated layout and clears them on unbind, so
 * the activity drops its view references after teardown.
 */
package com.fenvezo.cyvador.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvezo.cyvador.R;

public class WalletActivity_ViewBinding implements Unbinder {

  public WalletActivity target;

  /**
   * source is the root view searched for each id; target receives the views.
   */
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // surfaces at bind time rather than as a later null.
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'",
        TextView.class);
    target.mTvWalletInfo = Utils.findRequiredViewAsType(source, R.id.tv_wallet_info,
        "field 'mTvWalletInfo'", TextView.class);
    target.mRvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'mRvPrice'",
        RecyclerView.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'",
        ImageView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'",
        ImageView.class);
    target.mIvWxCheck = Utils.findRequiredViewAsType(source, R.id.iv_wx_check, "field 'mIvWxCheck'",
        ImageView.class);
    target.mIvAliCheck = Utils.findRequiredViewAsType(source, R.id.iv_ali_check, "field 'mIvAliCheck'",
        ImageView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'",
        TextView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Unbinding twice throws; target is cleared before the fields, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all eight fields bound in the constructor.
    target.mTvMoney = null;
    target.mTvWalletInfo = null;
    target.mRvPrice = null;
    target.mIvWx = null;
    target.mIvAli = null;
    target.mIvWxCheck = null;
    target.mIvAliCheck = null;
    target.mTvCharge = null;
  }
}
