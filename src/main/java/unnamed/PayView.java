package unnamed;

import com.fenvezo.cyvador.bean.UserInfoBean;
import com.fenvezo.cyvador.bean.WxPayBean;

/**
 * WalletActivity as PayPresenter sees it. The presenter and the screen name some events
 * differently, so the presenter's names hand on to the screen's: showLoading to
 * showLoadingDialog, hideLoading to dismissLoadingDialog, onWxPayOrderCreated to onWxPayOrder,
 * onPaySuccess to onRechargeSuccess and onPayFailure to showPayFailure.
 */
public interface PayView extends ActivityView {

    void showUserInfo(UserInfoBean userInfoBean);

    void showLoadingDialog(String message);

    @Override
    default void showLoading(String message) {
        showLoadingDialog(message);
    }

    void dismissLoadingDialog();

    @Override
    default void hideLoading() {
        dismissLoadingDialog();
    }

    void onWxPayOrder(int payType, WxPayBean order);

    default void onWxPayOrderCreated(int payType, WxPayBean order) {
        onWxPayOrder(payType, order);
    }

    /**
     * An Alipay order string came back.
     */
    void onAliPayOrderCreated(int payType, String orderInfo);

    void onRechargeSuccess();

    default void onPaySuccess() {
        onRechargeSuccess();
    }

    void showPayFailure();

    default void onPayFailure() {
        showPayFailure();
    }
}
