/*
 * Runs the payment screen's flows. It shows cached user info and then refreshes it from the
 * server, creates WeChat or Alipay orders on the server and hands the results to the view, and
 * launches each payment SDK. The WxPayBean from order creation is what startWechatPay takes, and
 * the order string matches the input of payWithAlipay. Each subscription's Disposable goes to
 * addDisposable.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.UserInfoBean;
import com.fenvezo.cyvador.bean.WxPayBean;

import java.util.Map;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

/**
 * 支付Presenter
 */
public class PayPresenter extends BasePresenter<PayView> {

    public PayPresenter(Activity context, PayView view) {
        super(context, view);
    }

    /*
     * 加载用户数据和余额等信息
     */
    public void loadUserInfo() {
        // The saved session copy is shown at once. The network result then replaces both the
        // session copy and the view.
        mView.showUserInfo(SessionUtils.getUserInfo());

        LoadingObserver<UserInfoBean> observer = new LoadingObserver<UserInfoBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(int code) {
                // On failure only a toast appears, and the cached info already shown stays.
                mView.showToast(mContext.getString(R.string.network_error));
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                SessionUtils.saveUserInfo(userInfoBean);
                mView.showUserInfo(userInfoBean);
            }
        };
        UploadTokenApi.getInstance().getUserInfo(observer);
    }

    /**
     * 进行微信支付
     * */
    public void payWithWechat(final double amount, final int payType) {
        mView.showLoading(null);
        LoadingObserver<WxPayBean> observer = new LoadingObserver<WxPayBean>(mContext) {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(int code) {
                mView.showToast(mContext.getString(R.string.network_error));
                mView.hideLoading();
            }

            @Override
            public void onSuccess(WxPayBean wxPayBean) {
                mView.onWxPayOrderCreated(payType, wxPayBean);
                mView.hideLoading();
            }
        };
        // The order is created on the server first. No WeChat call is made here; only the
        // resulting bean is passed to the view together with payType.
        PayRepository.getInstance().createWxPayOrder(observer, payType, amount);
    }

    /*
     * 调起支付宝支付并处理支付结果
     * */
    public void payWithAlipay(String orderInfo) {
        RxObserver<Map<String, String>> observer = new RxObserver<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Map<String, String> map) {
                PayResult result = new PayResult(map);
                String resultStatus = result.getResultStatus();
                // Only the status string "9000" counts as success. Any other status, including
                // null, goes to onPayFailure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    mView.onPaySuccess();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    mView.onPayFailure();
                }
            }
        };
        // payV2 blocks while the Alipay flow runs, so it is wrapped in an Observable whose
        // schedulers come from SchedulerTransformer. An exception is passed on as onError rather
        // than onNext.
        Observable.<Map<String, String>>create(e -> {
            try {
                Map<String, String> payResult = payAlipayOrder(orderInfo);
                e.onNext(payResult);
            } catch (Exception exception) {
                e.onError(exception);
            }
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(observer);
    }

    public final Map<String, String> payAlipayOrder(String orderInfo) {
        PayTask alipay = new PayTask(activity);
        return alipay.payV2(orderInfo, true);
    }

    public void startWechatPay(WxPayBean wxPayBean) {
        // The API is created and registered with the same app id as request.appId before sendReq.
        // Every other request field is copied unchanged from the server-created WxPayBean.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wxPayBean.getPartnerId();
        request.prepayId = wxPayBean.getPrepayId();
        request.packageValue = wxPayBean.getPackageValue();
        request.nonceStr = wxPayBean.getNonceStr();
        request.timeStamp = wxPayBean.getTimeStamp();
        request.sign = wxPayBean.getSign();
        msgApi.sendReq(request);
    }

    public void createAliPayOrder(final double amount, final int payType) {
        mView.showLoading(null);
        // This follows the same pattern as payWithWechat: loading is hidden on either outcome, and
        // the server's order string is passed to the view with payType.
        LoadingObserver<String> observer = new LoadingObserver<String>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(int code) {
                mView.showToast(mContext.getString(R.string.network_error));
                mView.hideLoading();
            }

            @Override
            public void onSuccess(String result) {
                mView.onAliPayOrderCreated(payType, result);
                mView.hideLoading();
            }
        };
        PayRepository.getInstance().createAliPayOrder(observer, payType, amount);
    }
}
