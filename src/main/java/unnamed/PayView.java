package unnamed;

import com.fenvezo.cyvador.bean.UserInfoBean;
import com.fenvezo.cyvador.bean.WxPayBean;

/**
 * WalletActivity as PayPresenter sees it. The presenter and the screen name the same events
 * differently, so the presenter's names hand on to the screen's: showLoading to onAliPayOrder
 * (the screen shows its pay dialog there), hideLoading to attachPayHelper, onWxPayOrderCreated to
 * onWxPayOrder, onBalancePaySuccess (an Alipay order string came back) to onRequestFailed,
 * onPaySuccess to onRechargeSuccess and onPayFailure to showPayFailure.
 */
public interface PayView extends ActivityView {

    void showUserInfo(UserInfoBean userInfoBean);

    void onAliPayOrder(String message);

    @Override
    default void showLoading(String message) {
        onAliPayOrder(message);
    }

    void attachPayHelper();

    @Override
    default void hideLoading() {
        attachPayHelper();
    }

    void onWxPayOrder(int payType, WxPayBean order);

    default void onWxPayOrderCreated(int payType, WxPayBean order) {
        onWxPayOrder(payType, order);
    }

    void onRequestFailed(int payType, String orderInfo);

    default void onBalancePaySuccess(int payType, String orderInfo) {
        onRequestFailed(payType, orderInfo);
    }

    void onRechargeSuccess();

    default void onPaySuccess() {
        onRechargeSuccess();
    }

    void showPayFailure();

    default void onPayFailure() {
        showPayFailure();
    }
}
