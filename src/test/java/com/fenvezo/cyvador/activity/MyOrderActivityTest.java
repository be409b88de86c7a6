package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvezo.cyvador.adapter.OrderAdapter;
import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.bean.WxPayBean;
import com.fenvezo.cyvador.fragment.OrderFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.LoadingObserver;
import unnamed.PayRepository;
import unnamed.PrefsUtil;
import unnamed.RouterManager;
import unnamed.TabPagerAdapter;

/**
 * My orders (/app/my_order, the Mine tab's orders icon): three lists, all, recharges and
 * expenses, from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Before
    public void signIn() {
        StubServer.start();
        TokenBean token = new TokenBean();
        token.token = "order-" + UUID.randomUUID();
        PrefsUtil.putObject(TokenBean.class.getName(), token);
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void ordersAreListedByTab() {
        MyOrderActivity orders = AppDriver.open(RouterManager.getInstance().build("/app/my_order"));
        AppDriver.waitUntil("the expenses", () -> rows(orders, 2).size() == 4);
        assertEquals("购买曲谱 -12.0 2024-05-02 10:00", rows(orders, 2).get(0));
        assertEquals("购买商品 待支付 -168.0 2024-04-28 15:30", rows(orders, 2).get(1));
        assertEquals(rows(orders, 2), rows(orders, 0));

        ((View) orders.mTlSearch.getChildAt(1)).performClick();
        assertEquals(1, orders.mVpSearch.getCurrentItem());
        assertTrue(AppDriver.visibleTexts(orders).contains("暂无订单"));

        orders.findViewById(com.fenvezo.cyvador.R.id.ll_title_left).performClick();
        assertTrue(orders.isFinishing());
    }

    @Test
    public void anUnpaidRechargeIsListedAsIncome() {
        boolean[] made = {false};
        PayRepository.getInstance().createWxPayOrder(new LoadingObserver<WxPayBean>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(WxPayBean data) {
                made[0] = true;
            }
        }, 2, 20.0);
        AppDriver.waitUntil("the order made", () -> made[0]);

        MyOrderActivity orders = AppDriver.open(RouterManager.getInstance().build("/app/my_order"));
        AppDriver.waitUntil("the recharge", () -> rows(orders, 1).size() == 1);
        assertTrue(rows(orders, 1).get(0).startsWith("待支付 +20.0 "));
        // Newest first among all orders.
        AppDriver.waitUntil("all orders", () -> rows(orders, 0).size() > 1);
        assertTrue(rows(orders, 0).get(0).startsWith("待支付 +20.0 "));
    }

    /**
     * The rows a tab's list shows: title, unpaid mark, amount and time, as a user reads them.
     */
    private static List<String> rows(MyOrderActivity orders, int tab) {
        OrderFragment page = (OrderFragment) ((TabPagerAdapter) orders.mVpSearch.getAdapter()).fragments.get(tab);
        List<String> rows = new ArrayList<>();
        for (int i = 0; page.mRvList != null && i < page.mRvList.getChildCount(); i++) {
            OrderAdapter.ViewHolder row = (OrderAdapter.ViewHolder) page.mRvList.getChildViewHolder(page.mRvList.getChildAt(i));
            rows.add((row.mTvTitle.getText() + " " + row.mTvIsPay.getText() + " " + row.mTvAmount.getText()
                    + " " + row.mTvTime.getText()).replace("  ", " ").trim());
        }
        return rows;
    }
}
