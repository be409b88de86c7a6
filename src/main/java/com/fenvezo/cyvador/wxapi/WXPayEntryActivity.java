package com.fenvezo.cyvador.wxapi;

import com.fenvezo.cyvador.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import unnamed.EventBusUtils;
import unnamed.MessageEvent;

/**
 * Where WeChat's SDK delivers the answer to a payment (PayPresenter.startWechatPay): the wallet
 * hears KEY_PAY_SUCCESS, or KEY_PAY_FAILURE with the message it shows. The balance itself is the
 * server's.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        EventBusUtils.post(resp.errCode == BaseResp.ErrCode.ERR_OK ? new MessageEvent("KEY_PAY_SUCCESS", null)
                : new MessageEvent("KEY_PAY_FAILURE", getString(R.string.pay_failure)));
    }
}
