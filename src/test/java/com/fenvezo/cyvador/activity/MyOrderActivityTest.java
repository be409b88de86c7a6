/*
 * Checks My Orders. A bought score appears as an expense and in all orders, an unpaid recharge
 * appears as income, and a row rebound from a purchase to a recharge clears its title. Each test
 * starts the stub server with a new random token, then makes orders on the score detail screen or
 * by direct server and repository calls. rows reads a tab's visible rows from the OrderFragment
 * held by the pager's TabPagerAdapter; tab 0 is all orders, 1 recharges and 2 expenses.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
 * expenses, of what the account did on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * A new token per test, stored before any screen loads, so each test's order lists start from
     * its own account.
     */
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
    public void aBoughtScoreIsListedAmongTheExpenses() {
        SignIn.as("13800000301");
        ScoreDetailActivity detail = AppDriver.open(RouterManager.getInstance().build("/app/score_detail").withString("mScoreId", "2"));
        AppDriver.waitUntil("the detail", () -> detail.scoreDetail != null);
        detail.findViewById(com.fenvezo.cyvador.R.id.a_score_detail_tv_purchase).performClick();
        // Confirming the purchase dialog buys score 2, and the success toast marks the purchase as
        // done.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the score bought", () -> "曲谱下载成功".equals(ShadowToast.getTextOfLatestToast()));

        MyOrderActivity orders = AppDriver.open(RouterManager.getInstance().build("/app/my_order"));
        // The row reads title, then -6.0, then a time that changes from run to run, hence
        // startsWith.
        AppDriver.waitUntil("the expense", () -> rows(orders, 2).size() == 1);
        assertTrue(rows(orders, 2).get(0).startsWith("购买曲谱 -6.0 "));
        AppDriver.waitUntil("all orders", () -> rows(orders, 0).size() == 1);
        // With the purchase as the only order, all orders must read exactly as the expenses.
        assertEquals(rows(orders, 2), rows(orders, 0));

        ((View) orders.mTlSearch.getChildAt(1)).performClick();
        assertEquals(1, orders.mVpSearch.getCurrentItem());
        AppDriver.waitUntil("no recharges", () -> AppDriver.visibleTexts(orders).contains("暂无订单"));

        orders.findViewById(com.fenvezo.cyvador.R.id.ll_title_left).performClick();
        assertTrue(orders.isFinishing());
    }

    @Test
    public void anUnpaidRechargeIsListedAsIncome() {
        // A WeChat Pay order for 20.0 is created through PayRepository and never paid; the
        // arguments are passed as given.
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
        // A recharge has an empty title, so the joined text " 待支付 +20.0 time" is trimmed to start
        // with the unpaid mark.
        assertTrue(rows(orders, 1).get(0).startsWith("待支付 +20.0 "));
    }

    @Test
    public void aRechargeRowAfterATitledRowShowsNoTitle() {
        SignIn.as("13800000302");
        // A purchase and then an Alipay order of 20.0, both made directly on the server, so all
        // orders holds two rows.
        SignIn.call("api/appScore/purchaseScore?scoreId=2");
        SignIn.call("api/appPay/createAliPayOrder?amount=20.0");

        MyOrderActivity orders = AppDriver.open(RouterManager.getInstance().build("/app/my_order"));
        // Newest first among all orders.
        AppDriver.waitUntil("all orders", () -> rows(orders, 0).size() == 2);
        assertTrue(rows(orders, 0).get(0).startsWith("待支付 +20.0 "));
        // Tab 0's OrderFragment is taken from the adapter's fragments list so that its
        // RecyclerView can be driven directly.
        RecyclerView list = ((OrderFragment) ((TabPagerAdapter) orders.mVpSearch.getAdapter()).fragments.get(0)).mRvList;
        OrderAdapter.ViewHolder scoreRow = (OrderAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("购买曲谱", scoreRow.mTvTitle.getText().toString());
        // The score's row recycled for the recharge.
        list.getAdapter().bindViewHolder(scoreRow, 0);
        assertEquals("", scoreRow.mTvTitle.getText().toString());
    }

    /**
     * The rows a tab's list shows: title, unpaid mark, amount and time, as a user reads them.
     */
    private static List<String> rows(MyOrderActivity orders, int tab) {
        OrderFragment page = (OrderFragment) ((TabPagerAdapter) orders.mVpSearch.getAdapter()).fragments.get(tab);
        List<String> rows = new ArrayList<>();
        // The null check covers a page whose views do not exist yet, which yields an empty list;
        // only laid-out children are read.
        for (int i = 0; page.mRvList != null && i < page.mRvList.getChildCount(); i++) {
            OrderAdapter.ViewHolder row = (OrderAdapter.ViewHolder) page.mRvList.getChildViewHolder(page.mRvList.getChildAt(i));
            // A blank part leaves two spaces together, which replace turns into one, and trim
            // drops a leading or trailing space; e.g. title "", mark 待支付 and amount +20.0 give
            // "待支付 +20.0 " followed by the time.
            rows.add((row.mTvTitle.getText() + " " + row.mTvIsPay.getText() + " " + row.mTvAmount.getText()
                    + " " + row.mTvTime.getText()).replace("  ", " ").trim());
        }
        return rows;
    }
}
