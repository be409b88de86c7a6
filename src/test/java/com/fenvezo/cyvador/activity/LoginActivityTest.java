/*
 * Tests the login screen that a guest reaches from the Mine tab: phone and SMS code, input checks,
 * WeChat, and the email and agreement links. loginFromMine hands the Mine fragment back through a
 * one-slot array, so a test can later read the profile it shows. weChatAnswers imitates WeChat's
 * reply by sending the SDK's message to the app's entry screen. It then starts the intent this
 * produces with WeChat's token extra, so the entry screen handles it as it would a reply from
 * WeChat.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.MineFragment;
import com.fenvezo.cyvador.fragment.MineFragmentTest;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.SessionUtils;
import unnamed.WeChatHelper;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    /**
     * The Mine tab, and the login screen a guest gets by tapping its profile header.
     */
    static LoginActivity loginFromMine(MineFragment[] mine) {
        // The fragment goes into the array because the method's return value is the login screen.
        mine[0] = MineFragmentTest.openMine();
        mine[0].getView().findViewById(R.id.iv_top_bg).performClick();
        return (LoginActivity) AppDriver.startNext();
    }

    /**
     * WeChat's answer delivered to the app's entry screen as WeChat sends it: the SDK's message
     * intent, with WeChat's token.
     */
    static Activity weChatAnswers(String entryScreen, BaseResp answer) {
        Bundle bundle = new Bundle();
        // The answer is serialised with the SDK's own toBundle, so the entry screen reads it back
        // in the SDK's format.
        answer.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The message intent addresses the named screen in the wxapi package directly.
        args.targetClassName = "com.fenvezo.cyvador.wxapi." + entryScreen;
        args.content = "weixin://sendresp?appid=" + WeChatHelper.APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // Robolectric records the activity that send starts instead of launching it; the recorded
        // intent is taken back and started through AppDriver with the token extra added.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return AppDriver.start(intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }

    /**
     * A successful authorisation answer carrying only the code. The stub server maps code X to the
     * open id wx_X, so new-wechat-user gives wx_new-wechat-user and bound gives wx_bound.
     */
    private static SendAuth.Resp authorised(String code) {
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        return answer;
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        MineFragment[] mine = new MineFragment[1];
        LoginActivity login = loginFromMine(mine);
        login.mEdtPhone.setText("13900000011");
        login.mTvGetCode.performClick();
        // The code button is disabled while counting down, which the test takes as the sign that
        // the code was requested.
        AppDriver.waitUntil("the countdown", () -> !login.mTvGetCode.isEnabled());

        // SignIn.codeSentTo reads the code the stub server issued for this number, so the right
        // code is typed.
        login.mEdtCode.setText(SignIn.codeSentTo("13900000011"));
        login.mTvLogin.performClick();

        AppDriver.waitUntil("the login screen to close", login::isFinishing);
        assertTrue(SessionUtils.isLoggedIn());
        // The profile reaches the Mine tab asynchronously, so the test waits on the nickname
        // before reading the balance.
        AppDriver.waitUntil("the profile on the Mine tab", () -> "13900000011".equals(mine[0].mTvNickName.getText().toString()));
        assertEquals("100.0", mine[0].mTvMoney.getText().toString());
    }

    @Test
    public void wrongOrMissingInputLogsNobodyIn() {
        LoginActivity login = loginFromMine(new MineFragment[1]);
        // The checks run in order, each asserted without waiting: an empty phone, then a number
        // not starting with 1 failing the format, then a valid number with no code failing the
        // code check.
        login.mTvLogin.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.mEdtPhone.setText("23900000012");
        login.mTvLogin.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        login.mEdtPhone.setText("13900000012");
        login.mTvLogin.performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        login.mTvGetCode.performClick();
        String code = SignIn.codeSentTo("13900000012");
        // A different six digits is typed whatever code was sent: if the real code is 123456 then
        // 654321 goes in, otherwise 123456, so the server must refuse.
        login.mEdtCode.setText(code.equals("123456") ? "654321" : "123456");
        login.mTvLogin.performClick();
        AppDriver.waitUntil("the refusal", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SessionUtils.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatWithoutTheAppIsRefusedAndANewWeChatAccountBindsAPhone() {
        LoginActivity login = loginFromMine(new MineFragment[1]);
        // The Robolectric package manager has no WeChat installed, so the tap is refused with a
        // toast.
        login.mIvWeixin.performClick();
        AppDriver.waitUntil("the refusal", () -> "未安装微信，无法使用微信登录".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat's answer to an authorisation, for an account the server does not know yet.
        assertTrue(weChatAnswers("WXEntryActivity", authorised("new-wechat-user")).isFinishing());
        BindPhoneActivity bind = (BindPhoneActivity) AppDriver.startNext();
        // The entry screen closes at once and opens phone binding with the open id wx_ plus the
        // code, and the user stays logged out until a phone is bound.
        assertEquals("wx_new-wechat-user", bind.mTokenBean.getWxOpenId());
        assertFalse(SessionUtils.isLoggedIn());
    }

    @Test
    public void weChatAnswerForABoundAccountLogsIn() {
        // The account is bound on the server first with the same sendCode and bindPhone calls, so
        // the answer with code bound resolves to a known user and logs straight in.
        SignIn.call("api/appUser/sendCode?mobile=13900000013");
        SignIn.call("api/appUser/bindPhone?mobile=13900000013&wxOpenId=wx_bound&code=" + SignIn.codeSentTo("13900000013"));
        LoginActivity login = loginFromMine(new MineFragment[1]);
        weChatAnswers("WXEntryActivity", authorised("bound"));
        AppDriver.waitUntil("the login screen to close", login::isFinishing);
        assertTrue(SessionUtils.isLoggedIn());
    }

    @Test
    public void emailAndAgreementOpenFromLogin() {
        LoginActivity login = loginFromMine(new MineFragment[1]);
        login.mIvEmail.performClick();
        assertTrue(AppDriver.startNext() instanceof LoginEmailActivity);

        login.mTvAgreement.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The agreement address is URL-encoded inside the started screen's data, hence the encoded
        // slash in h5%2Fagreement.
        assertTrue(web.getData().toString().contains("h5%2Fagreement"));
    }
}
