/*
 * Checks the collections screen opened from the Mine tab. A signed-in account collects a score and
 * a video through direct server calls, and then each tab lists one item that opens its detail
 * screen; an account with nothing collected sees the empty view instead. page waits until a
 * fragment of the wanted type is attached, and next waits for the next intent the app started.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.CollectScoreFragment;
import com.fenvezo.cyvador.fragment.CollectVideoFragment;
import com.fenvezo.cyvador.fragment.MineFragmentTest;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    /**
     * The assignment inside the condition keeps the last lookup, so the fragment found on the
     * passing check is the one returned.
     */
    private static <T> T page(MyCollectActivity collect, Class<T> type) {
        Object[] page = new Object[1];
        AppDriver.waitUntil("the " + type.getSimpleName(), () ->
                (page[0] = collect.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null)) != null);
        return type.cast(page[0]);
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call yields a
     * later start or null.
     */
    private static Intent next() {
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("the opened item", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void collectedScoresAndVideosAreListedAndOpen() {
        // Each test signs in with its own phone number, keeping one test's collections out of the
        // other's lists.
        SignIn.as("13900000071");
        // Collected on the score and video screens.
        SignIn.call("api/appScore/collectScore?scoreId=2&type=1");
        SignIn.call("api/appScore/updateCollect?rid=3&isCollection=1&type=SP");

        MineFragmentTest.openMine().getView().findViewById(R.id.tv_collect).performClick();
        MyCollectActivity collect = (MyCollectActivity) AppDriver.startNext();
        CollectScoreFragment scores = page(collect, CollectScoreFragment.class);
        AppDriver.waitUntil("the collected score", () -> scores.mRvList.getChildCount() == 1);
        assertEquals("致爱丽丝", scores.scoreList.get(0).getName());
        // Tapping the row starts the score detail with mScoreId "2", the same id as in the
        // collectScore call.
        scores.mRvList.getChildAt(0).performClick();
        assertEquals("2", next().getStringExtra("mScoreId"));

        // The second tab of mTlSearch switches to the video page, whose fragment page then waits
        // for.
        collect.mTlSearch.getChildAt(1).performClick();
        CollectVideoFragment videos = page(collect, CollectVideoFragment.class);
        AppDriver.waitUntil("the collected video", () -> videos.mRvList.getChildCount() == 1);
        assertEquals("钢琴入门第3课", videos.videoList.get(0).getName());
        videos.mRvList.getChildAt(0).performClick();
        assertEquals("com.fenvezo.cyvador.activity.VideoDetailActivity", next().getComponent().getClassName());
    }

    @Test
    public void nothingCollectedShowsTheEmptyView() {
        SignIn.as("13900000072");
        // This test reaches the screen from tv_collect_title rather than tv_collect.
        MineFragmentTest.openMine().getView().findViewById(R.id.tv_collect_title).performClick();
        MyCollectActivity collect = (MyCollectActivity) AppDriver.startNext();
        CollectScoreFragment scores = page(collect, CollectScoreFragment.class);
        AppDriver.waitUntil("the empty view", () -> scores.mViewEmpty.isShown());
        assertEquals("暂无数据", scores.mViewEmpty.textView.getText().toString());
    }
}
