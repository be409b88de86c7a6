/*
 * Runs the wallet recharge screen: it shows the balance, a grid of six fixed amounts and a choice
 * between Alipay and WeChat. initView binds the views and builds the price list, initData lays
 * them out, and onCreate asks the presenter for user info. Charging takes the checked amount and
 * starts an order through the presenter. The order comes back through the PayView callbacks and is
 * passed on to pay, while the final result arrives as an EventBus message that either refreshes
 * the balance or shows an error.
 */
package com.fenvezo.cyvador.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvador.resource.base.BaseActivity;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.PriceBean;
import com.fenvezo.cyvador.bean.UserInfoBean;
import com.fenvezo.cyvador.bean.WxPayBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;
import androidx.core.content.ContextCompat;
import unnamed.EventBusUtils;
import unnamed.LayoutUtils;
import unnamed.MessageEvent;
import unnamed.PayPresenter;
import unnamed.PayView;
import unnamed.PriceAdapter;
import unnamed.Checks;
import unnamed.LoadingDialog;
import unnamed.ShapeBuilder;

@Route(path = "/app/wallet")
public class WalletActivity extends BaseActivity<PayPresenter> implements View.OnClickListener, PayView {

  @BindView(R.id.tv_money)
  public TextView mTvMoney;
  @BindView(R.id.tv_wallet_info)
  public TextView mTvWalletInfo;
  @BindView(R.id.rv_price)
  public RecyclerView mRvPrice;
  @BindView(R.id.iv_wx)
  public ImageView mIvWx;
  @BindView(R.id.iv_ali)
  public ImageView mIvAli;
  @BindView(R.id.iv_wx_check)
  public ImageView mIvWxCheck;
  @BindView(R.id.iv_ali_check)
  public ImageView mIvAliCheck;
  @BindView(R.id.tv_charge)
  public TextView mTvCharge;

  public PriceAdapter priceAdapter;
  public List<PriceBean> priceList;

  /**
   * 1 selects Alipay and 2 selects WeChat, as set by onClick; refreshPayTypeCheck treats any value
   * but 1 as WeChat.
   */
  public int payType;
  public LoadingDialog loadingDialog;

  @Override
  public int getLayoutId() {
    return R.layout.activity_wallet;
  }

  @Override
  public void initView() {
    ButterKnife.bind(this);

    loadingDialog = new LoadingDialog(this);
    // WeChat is the default payment type.
    payType = 2;
    priceList = new ArrayList<>();
    PriceBean bean = new PriceBean();
    bean.setPrice(10);
    // The 10 entry starts checked, so a charge works without any tap.
    bean.setCheck(1);
    priceList.add(bean);

    bean = new PriceBean();
    bean.setPrice(20);
    priceList.add(bean);

    bean = new PriceBean();
    bean.setPrice(50);
    priceList.add(bean);

    bean = new PriceBean();
    bean.setPrice(100);
    priceList.add(bean);

    bean = new PriceBean();
    bean.setPrice(200);
    priceList.add(bean);

    bean = new PriceBean();
    bean.setPrice(500);
    priceList.add(bean);

    priceAdapter = new PriceAdapter(this, priceList);
  }

  @Override
  public void initData() {
    initTitleBar();
    setMidTitle(getString(R.string.title_about));
    setLeftButton(R.mipmap.ic_back, this);

    // Three columns put the six amounts into two rows.
    mRvPrice.setLayoutManager(new GridLayoutManager(this, 3));
    mRvPrice.setAdapter(priceAdapter);

    int padding = LayoutUtils.dp(50);
    Checks.setPadding(mRvPrice, padding, padding, padding, padding);

    LayoutUtils.setSize(mTvCharge, 695, 130);
    LayoutUtils.setSize(mIvWx, 90, 90);
    LayoutUtils.setSize(mIvAli, 90, 90);
    LayoutUtils.setSize(mIvWxCheck, 60, 60);
    LayoutUtils.setSize(mIvAliCheck, 60, 60);

    LayoutUtils.setMargin(mIvWx, 50, 30, 50, 30);
    LayoutUtils.setMargin(mIvAli, 50, 30, 50, 30);
    LayoutUtils.setMargin(mIvWxCheck, 50, 0, 50, 0);
    LayoutUtils.setMargin(mIvAliCheck, 50, 0, 50, 0);

    LayoutUtils.setMargin(mTvCharge, 0, 50, 0, 10);
    ShapeBuilder.Builder builder = ShapeBuilder.create();
    builder.setRadius(360);
    builder.setSolidColor(ContextCompat.getColor(this, R.color.colorTheme));
    builder.setStrokeColor(ContextCompat.getColor(this, R.color.colorWhite));
    mTvCharge.setBackground(builder.build());

    LayoutUtils.setPadding(mTvMoney, 0, 80, 0, 80);
    LayoutUtils.setPadding(mTvWalletInfo, 50, 0, 50, 0);
  }

  @Override
  public void finish() {
    super.finish();
    ActivityStack.remove(this);
  }

  @Override
  public PayPresenter createPresenter() {
    return new PayPresenter(this, this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The balance request goes out first; the check marks then reflect the default payType of 2.
    presenter.loadUserInfo();
    refreshPayTypeCheck();
  }

  /**
   * Swaps the selected and unselected icons between the two check views: payType 1 marks Alipay,
   * while 2 or any other value marks WeChat.
   */
  public final void refreshPayTypeCheck() {
    if (1 == payType) {
      mIvAliCheck.setBackgroundResource(R.mipmap.ic_select);
      mIvWxCheck.setBackgroundResource(R.mipmap.ic_select_not);
    } else {
      mIvWxCheck.setBackgroundResource(R.mipmap.ic_select);
      mIvAliCheck.setBackgroundResource(R.mipmap.ic_select_not);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_title_left:
        finish();
        break;
      case R.id.ll_ali:
        payType = 1;
        refreshPayTypeCheck();
        break;
      case R.id.ll_wx:
        payType = 2;
        refreshPayTypeCheck();
        break;
      case R.id.tv_charge:
        submitRecharge();
        break;
      default:
        break;
    }
  }

  public final void submitRecharge() {
    double price = 0;
    // The last entry with check 1 wins, and with none checked price stays 0; for example, if 50 is
    // checked, price becomes 50.0.
    for (PriceBean priceBean : priceList) {
      if (1 == priceBean.getCheck()) {
        price = priceBean.getPrice();
      }
    }

    // Zero means nothing was picked, so a toast is shown and no order starts.
    if (0 == price) {
      showToast(getString(R.string.recharge_price_empty));
      return;
    }

    // The amount picked is the one paid. Alipay's order comes from createAliPayOrder (it
    // answers the order string Alipay takes).
    if (1 == payType) {
      presenter.createAliPayOrder(price, payType);
    } else {
      // Any payType other than 1 goes to WeChat.
      presenter.payWithWechat(price, payType);
    }
  }

  @Override
  public void showPayFailure() {
    showToast(getString(R.string.pay_failure));
  }

  @Override
  public void onRechargeSuccess() {
    // Reloads the balance, then tells other screens through KEY_ACTION_UPDATE_USER_INFO that user
    // data changed.
    presenter.loadUserInfo();
    showToast(getString(R.string.pay_success));
    EventBusUtils.post(new MessageEvent("KEY_ACTION_UPDATE_USER_INFO", null));
  }

  @Override
  public void showLoadingDialog(String message) {
    showDialogWithMessage(loadingDialog, message);
  }

  @Override
  public void onWxPayOrder(int payType, WxPayBean data) {
    // Passes the WeChat order on to start paying; the payType argument is not used here.
    presenter.startWechatPay(data);
  }

  @Override
  public void dismissLoadingDialog() {
    dismissDialogSafely(loadingDialog);
  }

  @Override
  public void onAliPayOrderCreated(int payType, String orderInfo) {
    // Hands the order string to the Alipay payment call; payType is ignored.
    presenter.payWithAlipay(orderInfo);
  }

  @Override
  public void showUserInfo(UserInfoBean userInfoBean) {
    if (null == userInfoBean) {
      return;
    }
    // Shows the amount through the first_param_yuan format string.
    mTvMoney.setText(getString(R.string.first_param_yuan, String.valueOf(userInfoBean.getAmount())));
  }

  @Override
  public void onEventMainThread(MessageEvent messageEvent) {
    // Payment outcomes arrive here as events: success refreshes the balance, and failure shows the
    // event's data, which must be a String or the cast throws.
    switch (messageEvent.getAction()) {
      case "KEY_PAY_SUCCESS":
        onRechargeSuccess();
        break;
      case "KEY_PAY_FAILURE":
        showToast((String) messageEvent.getData());
        break;
      default:
        break;
    }
  }
}
