/*
 * Exercises the wallet screen, opened from the Mine tab's money field, against StubServer, each
 * test signed in as its own phone number. openFromMine waits for the 100.0 balance and six amount
 * rows before anything is tapped. orders() reads the signed-in user's orders back from the server
 * through SignIn.call, which checks what a top-up sent. Tests cover a picked amount becoming an
 * unpaid order, an Alipay top-up that fails, and WeChat pay answers that refresh the balance or
 * report failure.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;
import com.fenvezo.cyvador.fragment.MineFragmentTest;
import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Before
    public void startServer() {
        // The wallet and the Mine tab load their data from this server, so it runs before every
        // test.
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    private WalletActivity openFromMine() {
        // The wallet is reached by the same tap a user makes on the Mine tab.
        MineFragmentTest.openMine().getView().findViewById(R.id.tv_money).performClick();
        WalletActivity wallet = (WalletActivity) AppDriver.startNext();
        AppDriver.waitUntil("the balance and amounts", () -> "100.0元".equals(wallet.mTvMoney.getText().toString())
                && wallet.mRvPrice.getChildCount() == 6);
        return wallet;
    }

    private static JsonArray orders() {
        return SignIn.call("api/appOrder/getOrders?plus=1").getAsJsonArray("data");
    }

    @Test
    public void aTopUpOrdersTheAmountPicked() {
        SignIn.as("13900000041");
        WalletActivity wallet = openFromMine();
        // The amount row at index 2 orders 50.0, as checked below.
        wallet.mRvPrice.getChildAt(2).performClick();
        wallet.mTvCharge.performClick();

        // The order is only created here, so it stays unpaid (isPay 0) and the balance shown is
        // unchanged.
        AppDriver.waitUntil("the recharge order", () -> orders().size() == 1);
        assertEquals(50.0, orders().get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
        assertEquals(0, orders().get(0).getAsJsonObject().get("isPay").getAsInt());
        assertEquals("100.0元", wallet.mTvMoney.getText().toString());
    }

    @Test
    public void anUnpaidAlipayTopUpIsReportedAndLeavesTheBalance() {
        SignIn.as("13900000042");
        WalletActivity wallet = openFromMine();
        // No amount row is tapped, so the order carries 10.0, the amount used when none is picked.
        wallet.findViewById(R.id.ll_ali).performClick();
        wallet.mTvCharge.performClick();

        AppDriver.waitUntil("the failure", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10.0, orders().get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
        assertEquals("100.0元", wallet.mTvMoney.getText().toString());
    }

    @Test
    public void weChatPayAnswersRefreshTheWalletOrAreReported() {
        SignIn.as("13900000043");
        WalletActivity wallet = openFromMine();
        // The purchase is made on the server directly; the WeChat answer only makes the screen
        // reload, and the balance drops from 100.0 to 94.0.
        SignIn.call("api/appScore/purchaseScore?scoreId=2");
        PayResp paid = new PayResp();
        LoginActivityTest.weChatAnswers("WXPayEntryActivity", paid);
        AppDriver.waitUntil("the balance reloaded", () -> "94.0元".equals(wallet.mTvMoney.getText().toString()));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        PayResp cancelled = new PayResp();
        // A cancelled payment shows the same failure toast as the Alipay case.
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        LoginActivityTest.weChatAnswers("WXPayEntryActivity", cancelled);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
