package com.fenvezo.cyvador.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.EventBusUtils;
import unnamed.MessageEvent;
import unnamed.WeChatHelper;

/**
 * Where WeChat's SDK delivers WeChat's answers: the code of a login answer (WeChatHelper.login)
 * goes to the login screen as KEY_ACTION_AUTH_SUCCESS; an empty code (refused) logs nobody in.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WeChatHelper.APP_ID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            EventBusUtils.post(new MessageEvent("KEY_ACTION_AUTH_SUCCESS", ((SendAuth.Resp) resp).code));
        }
    }
}
