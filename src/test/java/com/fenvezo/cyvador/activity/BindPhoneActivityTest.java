/*
 * Binds a phone number to a token whose open id and access token are passed to the screen as
 * mTokenBean, against the stub server. setUp swaps RxJava's computation scheduler for a
 * TestScheduler, so the code countdown moves only when tick advances it, and runs IO work on the
 * trampoline, so requests finish on the calling thread; tearDown resets both. The tests read the
 * code sent through SignIn.codeSentTo, check that a wrong code is refused before the right one
 * logs in, and check number validation before any code is sent.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import unnamed.RouterManager;
import unnamed.SessionUtils;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * The countdown's clock; requests run at once on the caller's thread.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        StubServer.start();
        // Installed before open() is called, so the countdown started by the code button runs on
        // this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Without the reset, later tests would keep the frozen clock and the trampoline.
        RxJavaPlugins.reset();
        AppDriver.resetRouter();
    }

    private BindPhoneActivity open() {
        TokenBean wx = new TokenBean();
        wx.wxOpenId = "wx_bind";
        wx.wxAccessToken = "wxat_bind";
        return AppDriver.open(RouterManager.getInstance().build("/app/bind_phone").withObject("mTokenBean", wx));
    }

    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // The condition is already true; the call only gives the screen's queued work a turn after
        // the clock has moved.
        AppDriver.waitUntil("the tick", () -> true);
    }

    @Test
    public void bindsThePhoneWithTheSmsCodeAndLogsIn() {
        BindPhoneActivity bind = open();
        bind.mEdtPhone.setText("13900000002");
        bind.mTvGetCode.performClick();
        String code = SignIn.codeSentTo("13900000002");

        // Picks a code that surely differs from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        bind.mEdtCode.setText(code.equals("000000") ? "111111" : "000000");
        bind.mTvLogin.performClick();
        AppDriver.waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must not sign anyone in.
        assertFalse(SessionUtils.isLoggedIn());

        bind.mEdtCode.setText(code);
        bind.mTvLogin.performClick();
        AppDriver.waitUntil("the login", bind::isFinishing);
        assertTrue(SessionUtils.isLoggedIn());
        // The profile read back from the server shows the bound number.
        JsonObject profile = SignIn.call("api/appUser/getUserInfo").getAsJsonObject("data");
        assertEquals("13900000002", profile.get("mobile").getAsString());
    }

    @Test
    public void codeButtonWaitsOutTheCountdown() {
        BindPhoneActivity bind = open();
        bind.mEdtPhone.setText("13900000003");
        bind.mTvGetCode.performClick();
        // The label shows 121 minus the elapsed seconds: after 1 second 120秒, after 120 seconds
        // 1秒, and at 121 seconds the button is enabled again.
        tick(1);
        assertFalse(bind.mTvGetCode.isEnabled());
        assertEquals("120秒", bind.mTvGetCode.getText().toString());

        tick(119);
        assertFalse(bind.mTvGetCode.isEnabled());
        assertEquals("1秒", bind.mTvGetCode.getText().toString());

        tick(1);
        assertTrue(bind.mTvGetCode.isEnabled());
        assertEquals("获取验证码", bind.mTvGetCode.getText().toString());
    }

    @Test
    public void aBadNumberSendsNoCode() {
        BindPhoneActivity bind = open();
        // With an empty number the check stops at the first message.
        bind.mTvGetCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits count as a badly formed number.
        bind.mEdtPhone.setText("1390000");
        bind.mTvGetCode.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.mTvGetCode.isEnabled());
        // The stub server answers 404 when no code was ever sent to that number, which shows the
        // bad number never reached it.
        assertEquals(404, SignIn.call("stub/code?to=1390000").get("code").getAsInt());
    }
}
