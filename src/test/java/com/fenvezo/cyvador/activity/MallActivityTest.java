/*
 * Drives the mall screen, opened by its route, against a stub server and checks four things: the
 * category tabs, goods lists that load in pages, goods rows that start a web screen, and a retry
 * when no server answers. Each test opens the screen, waits on visible text or fragment state,
 * then clicks views directly. tearDown resets the router so the next test starts clean. The tab
 * helper finds a tab view by position, and the page helper finds the goods fragment for a category
 * name.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvezo.cyvador.fragment.GoodsFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.List;

import stubserver.StandInServer;
import unnamed.RouterManager;
import unnamed.UrlConfig;

/**
 * The mall (/app/mall, the Mine tab's mall icon): goods categories as tabs, each a goods list.
 */
@RunWith(RobolectricTestRunner.class)
public class MallActivityTest {

    @After
    public void tearDown() {
        // Resetting after each test keeps routing state from one test out of the next.
        AppDriver.resetRouter();
    }

    @Test
    public void categoriesAreTabsOfGoods() {
        StubServer.start();
        MallActivity mall = AppDriver.open(RouterManager.getInstance().build("/app/mall"));
        // Goods arrive after the screen opens, so the test waits for the first item before reading
        // texts; asserting at once could see an empty list.
        AppDriver.waitUntil("the first goods", () -> AppDriver.visibleTexts(mall).contains("雅马哈电钢琴 P-48"));
        List<String> texts = AppDriver.visibleTexts(mall);
        // The three category names appear as tab labels next to a value from the first page of
        // goods.
        assertTrue(texts.containsAll(List.of("乐器", "配件", "教材", "2999.0")));

        // The pager check follows the click without a wait, so the click alone must move the pager
        // to page 1.
        tab(mall, 1).performClick();
        assertEquals(1, mall.mVpMall.getCurrentItem());
        AppDriver.waitUntil("the accessories", () -> AppDriver.visibleTexts(mall).contains("钢琴琴凳 可升降"));
        tab(mall, 2).performClick();
        // The tab at index 2 is a category with no goods, so its list shows the empty notice
        // instead of rows.
        AppDriver.waitUntil("the empty category", () -> AppDriver.visibleTexts(mall).contains("商品即将上架，敬请期待"));

        // The title bar's left button closes the screen.
        mall.findViewById(com.fenvezo.cyvador.R.id.ll_title_left).performClick();
        assertTrue(mall.isFinishing());
    }

    @Test
    public void goodsComeInPagesAndOpenTheirShopPage() {
        StubServer.start();
        MallActivity mall = AppDriver.open(RouterManager.getInstance().build("/app/mall"));
        // page returns null until the pager has built that category's fragment, so null is checked
        // before the size; a full first page holds 20 goods.
        AppDriver.waitUntil("the first page", () -> page(mall, "乐器") != null && page(mall, "乐器").goodsList.size() == 20);
        GoodsFragment goods = page(mall, "乐器");
        goods.mRvList.scrollBy(0, 100_000);
        // Scrolling far past the end loads the next page: 20 + 3 = 23, so the second page adds
        // three goods to the list rather than replacing it.
        AppDriver.waitUntil("the next page", () -> goods.goodsList.size() == 23);

        goods.mRvList.scrollToPosition(0);
        // After the long scroll the first row is off screen; it must be bound again before it can
        // be clicked.
        AppDriver.waitUntil("the first row", () -> goods.mRvList.findViewHolderForAdapterPosition(0) != null);
        goods.mRvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A goods tap starts an activity, read here from Robolectric's record of started intents.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri uri = web.getData();
        assertEquals("fenvezo://web", uri.getScheme() + "://" + uri.getHost());
        assertEquals("雅马哈电钢琴 P-48", uri.getQueryParameter("title"));
        // The url parameter points at the goods page for rid g1, the first goods.
        assertTrue(uri.getQueryParameter("url").endsWith("/h5/goods?rid=g1"));
    }

    /**
     * Its own sandbox, so that the app's base URL can point where no server listens yet.
     */
    @Test
    @Config(instrumentedPackages = "com.fenvezo.cyvador.fragment")
    public void emptyMallRetriesWhenTapped() throws IOException {
        // Binding port 0 yields a free port; closing the socket leaves nothing listening there, so
        // the first load fails.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The old value is kept so the property can be put back exactly, cleared if it was unset.
        String previous = System.getProperty(UrlConfig.BASE_URL_PROPERTY);
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        MallActivity mall;
        try {
            mall = AppDriver.open(RouterManager.getInstance().build("/app/mall"));
        } finally {
            if (previous == null) {
                System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
            } else {
                System.setProperty(UrlConfig.BASE_URL_PROPERTY, previous);
            }
        }
        AppDriver.waitUntil("the retry notice", () -> AppDriver.visibleTexts(mall).contains("暂无商品，点击刷新"));
        // While there are no categories, the tab strip stays hidden.
        assertFalse(mall.mTlMall.isShown());

        StandInServer.start(port, new File("stubs/server/data"));
        mall.mViewEmpty.performClick();
        AppDriver.waitUntil("the tabs", () -> AppDriver.visibleTexts(mall).contains("乐器"));
        assertFalse(mall.mViewEmpty.isShown());
    }

    private static View tab(MallActivity mall, int position) {
        // The tab layout's first child is the strip holding one view per tab, so position indexes
        // straight into it.
        return ((ViewGroup) mall.mTlMall.getChildAt(0)).getChildAt(position);
    }

    /**
     * The goods list of a category, once the pager has made it.
     */
    private static GoodsFragment page(MallActivity mall, String category) {
        // A fragment whose category bean is not yet set is skipped, and null comes back while no
        // fragment matches.
        for (Fragment fragment : mall.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GoodsFragment && ((GoodsFragment) fragment).mGoodsCateBean != null
                    && category.equals(((GoodsFragment) fragment).mGoodsCateBean.getName())) {
                return (GoodsFragment) fragment;
            }
        }
        return null;
    }
}
