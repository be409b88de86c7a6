/*
 * Starts the online score screen from a bare host activity with three local page URLs, then checks
 * paging and the title bar rather than the images. The page label follows the pager as current
 * over total, and a tap on a page shows the hidden title bar.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Paging through a score's online page images.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreOnlineActivityTest {

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void pagesTurnAndATapShowsTheTitle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScoreOnlineActivity.start(host, new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:1/p1.png", "http://127.0.0.1:1/p2.png", "http://127.0.0.1:1/p3.png")));
        ScoreOnlineActivity online = (ScoreOnlineActivity) AppDriver.startNext();

        assertEquals(View.GONE, online.titleView.getVisibility());
        assertTrue(AppDriver.visibleTexts(online).contains("1/3"));
        // Item 1 is the second page, so the label reads 2/3.
        online.mVpScore.setCurrentItem(1);
        assertTrue(AppDriver.visibleTexts(online).contains("2/3"));

        online.mVpScore.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, online.titleView.getVisibility());
        assertTrue(AppDriver.visibleTexts(online).contains("在线曲谱"));
    }
}
