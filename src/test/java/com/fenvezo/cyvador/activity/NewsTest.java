package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.RouterManager;

/**
 * The news list, an article with its comments, likes and sharing, and all its comments, against
 * the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void newsListPagesAndOpensAnArticle() {
        NewsListActivity list = AppDriver.open(RouterManager.getInstance().build("/app/news_list"));
        AppDriver.waitUntil("first page", () -> list.newsList.size() == 20);
        assertTrue(AppDriver.visibleTexts(list).contains("春季钢琴考级报名开始"));

        list.mRvList.scrollBy(0, 100000);
        AppDriver.waitUntil("second page", () -> list.newsList.size() == 25);
        assertFalse(list.mRvList.hasMore);

        list.mRvList.scrollToPosition(0);
        AppDriver.waitUntil("laid out", () -> list.mRvList.findViewHolderForAdapterPosition(0) != null);
        list.mRvList.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewsDetailActivity detail = (NewsDetailActivity) AppDriver.startNext();
        assertEquals("1", detail.newsId);
    }
}
