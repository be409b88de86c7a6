/*
 * Signs in with a fresh token, opens the wallet screen through the router, picks a payment method
 * and taps charge, then reads the user's orders back from the stub server with recharges(). The
 * Alipay answer is set with PayTask.answer before the screen opens and cleared after each test,
 * since it is static and would carry into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alipay.sdk.app.PayTask;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.WalletActivity;
import com.fenvezo.cyvador.bean.OrderBean;
import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;

/**
 * A top-up on the wallet screen (/app/wallet): the order is made on the server stand-in, then
 * WeChat (no WeChat app here) or the Alipay stand-in is asked to pay. Neither pays.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPresenterTest {

    @Before
    public void signIn() {
        StubServer.start();
        TokenBean token = new TokenBean();
        // A random token for each test, stored where the app reads its login, so each test signs
        // in with a token no earlier test used.
        token.token = "pay-" + UUID.randomUUID();
        PrefsUtil.putObject(TokenBean.class.getName(), token);
    }

    @After
    public void tearDown() {
        PayTask.answer(null);
        AppDriver.resetRouter();
    }

    @Test
    public void weChatTopUpLeavesAnUnpaidOrder() {
        WalletActivity wallet = AppDriver.open(RouterManager.getInstance().build("/app/wallet"));
        wallet.findViewById(R.id.ll_wx).performClick();
        wallet.findViewById(R.id.tv_charge).performClick();

        // The order is created after the tap, off the test's own steps, so this polls the server
        // until one appears; without it the count could be read as zero.
        AppDriver.waitUntil("the recharge order", () -> !recharges().isEmpty());
        List<OrderBean> recharges = recharges();
        assertEquals(1, recharges.size());
        assertEquals(0, recharges.get(0).getIsPay());
        assertEquals("10.0", recharges.get(0).getAmount());
        // With no WeChat app present, the order stays unpaid and no success toast appears.
        assertFalse(ShadowToast.showedToast(wallet.getString(R.string.pay_success)));
    }

    @Test
    public void alipayAnswersNotPaid() {
        WalletActivity wallet = AppDriver.open(RouterManager.getInstance().build("/app/wallet"));
        wallet.findViewById(R.id.ll_ali).performClick();
        wallet.findViewById(R.id.tv_charge).performClick();

        // With no answer set, PayTask leads to the failure toast, and the order made for it stays
        // unpaid.
        AppDriver.waitUntil("the pay answer", () -> ShadowToast.showedToast(wallet.getString(R.string.pay_failure)));
        assertFalse(ShadowToast.showedToast(wallet.getString(R.string.pay_success)));
        assertEquals(0, recharges().get(0).getIsPay());
    }

    @Test
    public void paidOnlyWhenAlipaySaysSo() {
        PayTask.answer("9000");
        WalletActivity wallet = AppDriver.open(RouterManager.getInstance().build("/app/wallet"));
        wallet.findViewById(R.id.ll_ali).performClick();
        wallet.findViewById(R.id.tv_charge).performClick();

        AppDriver.waitUntil("the pay answer", () -> ShadowToast.showedToast(wallet.getString(R.string.pay_success)));
        assertFalse(ShadowToast.showedToast(wallet.getString(R.string.pay_failure)));
    }

    /**
     * The user's recharge orders on the server.
     */
    private static List<OrderBean> recharges() {
        Object[] answer = {null};
        // Only onSuccess is overridden, so a failed request leaves answer[0] null and the wait
        // below times out after 10 s.
        MallRepository.getInstance().getOrders(new LoadingObserver<List<OrderBean>>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(List<OrderBean> data) {
                answer[0] = data;
            }
        }, 1, 0);
        AppDriver.waitUntil("the server's orders", () -> answer[0] != null);
        @SuppressWarnings("unchecked")
        List<OrderBean> orders = (List<OrderBean>) answer[0];
        return orders;
    }
}
