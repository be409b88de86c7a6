package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.fragment.ScoreCateFragment;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;

import stubserver.StandInServer;
import unnamed.PrefsUtil;
import unnamed.RouterManager;
import unnamed.UrlConfig;

/**
 * The news list, a score category's sub-categories and the message categories when the server
 * does not answer at first: each shows its failure view, and a tap on it loads once the server
 * answers. instrumentedPackages only gives this class a sandbox of its own, where RetrofitClient
 * reads a base URL that nothing listens on yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenvezo.cyvador.retryaftererror")
public class RetryAfterErrorTest {

    private String previous;

    @After
    public void tearDown() {
        if (previous == null) {
            System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
        } else {
            System.setProperty(UrlConfig.BASE_URL_PROPERTY, previous);
        }
        AppDriver.resetRouter();
    }

    @Test
    public void failureViewsLoadWhenTappedOnceTheServerAnswers() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        previous = System.getProperty(UrlConfig.BASE_URL_PROPERTY);
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        // The messages are for a signed-in user: a stored token lets the route through.
        TokenBean token = new TokenBean();
        token.token = "retry-tester";
        PrefsUtil.putObject(TokenBean.class.getName(), token);

        NewsListActivity news = AppDriver.open(RouterManager.getInstance().build("/app/news_list"));
        MyMsgActivity messages = AppDriver.open(RouterManager.getInstance().build("/app/my_msg"));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScoreCateFragment piano = (ScoreCateFragment) RouterManager.getInstance().build("/app/score_cate_fragment")
                .withInt("mParentId", 1).navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, piano).commitNow();
        AppDriver.waitUntil("the failure views", () -> news.mViewEmpty.getVisibility() == View.VISIBLE
                && messages.mViewEmpty.getVisibility() == View.VISIBLE && piano.mViewEmpty.getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.visibleTexts(news).contains("加载失败，点击重试"));
        assertTrue(AppDriver.visibleTexts(host).contains("加载失败，点击重试"));

        StandInServer.start(port, new File("stubs/server/data"));
        news.mViewEmpty.performClick();
        AppDriver.waitUntil("the news", () -> !news.newsList.isEmpty());
        assertEquals(View.GONE, news.mViewEmpty.getVisibility());
        piano.mViewEmpty.performClick();
        AppDriver.waitUntil("the sub-categories", () -> piano.categories.size() == 3);
        messages.mViewEmpty.performClick();
        AppDriver.waitUntil("the message categories", () -> messages.mVpVideo.getAdapter() != null);
        assertEquals(View.GONE, messages.mViewEmpty.getVisibility());
        assertTrue(AppDriver.visibleTexts(messages).contains("系统通知"));
    }
}
