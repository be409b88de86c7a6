/*
 * Tests the video category screen when its first request fails. It reserves a free port, points
 * the base URL property at it, opens VideoActivity and waits for the retry view; then it starts
 * StandInServer on that port, taps retry and expects the tag tabs. tearDown puts the property back
 * so later tests keep their own base URL.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.VideoCateBean;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

import stubserver.StandInServer;
import unnamed.RouterManager;
import unnamed.UrlConfig;

/**
 * A category's tag tabs when the server does not answer at first. instrumentedPackages only
 * gives this class a sandbox of its own, where RetrofitClient reads a base URL that nothing
 * listens on yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenvezo.cyvador.videoretry")
public class VideoActivityTest {

    /**
     * The base URL property as it was before the test; null means it was unset, so tearDown clears
     * it rather than setting it.
     */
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
    public void theRetryViewLoadsTheTagsOnceTheServerAnswers() throws Exception {
        int port;
        // Port 0 asks for any free port; the socket is closed at once, so nothing listens there
        // until StandInServer starts.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        previous = System.getProperty(UrlConfig.BASE_URL_PROPERTY);
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        VideoCateBean cate = new VideoCateBean();
        cate.setRid("2");
        cate.setName("吉他");

        // The category travels as a router object, and its name is shown as the title next to the
        // retry text.
        VideoActivity screen = AppDriver.open(RouterManager.getInstance().build("/app/video").withObject("mVideoCateBean", cate));
        AppDriver.waitUntil("the retry view", () -> screen.mViewEmpty.getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.visibleTexts(screen).containsAll(List.of("吉他", "加载失败，点击重试")));

        // Serves the same data directory on the port the screen already uses, so a retry needs no
        // new base URL.
        StandInServer.start(port, new File("stubs/server/data"));
        screen.mViewEmpty.performClick();
        AppDriver.waitUntil("the tags", () -> screen.mVpVideo.getAdapter() != null);
        assertTrue(AppDriver.visibleTexts(screen).containsAll(List.of("全部", "入门", "进阶", "考级", "古典吉他基础")));

        // The left title button finishes the screen.
        screen.findViewById(R.id.ll_title_left).performClick();
        assertTrue(screen.isFinishing());
    }
}
