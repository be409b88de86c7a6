/*
 * Tests the course detail screen: its info and tabs, playing a part, the guest's redirect to
 * login, collecting and leaving full screen with Back. Video URLs are compared as baseUrl +
 * "files/video/<id>.mp4", with baseUrl as StubServer.start returns it. tapPart clicks a row of the
 * parts tab once enough parts are loaded; pause() spaces Back presses so the player accepts them.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.VideoItemFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;


/**
 * A course's screen as a video list row opens it: its info, the player, the three tabs, playing
 * a part and collecting.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    /**
     * Set before each test; course 1's first part, for example, is expected at baseUrl +
     * "files/video/101.mp4".
     */
    private String baseUrl;

    @Before
    public void setUp() {
        baseUrl = StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    public static void tapPart(VideoDetailActivity screen, int position) {
        VideoItemFragment parts = VideoScreens.page(screen, VideoItemFragment.class);
        // The row at position must exist in the adapter before its view holder is looked up and
        // clicked.
        AppDriver.waitUntil("the parts", () -> parts.videoItemAdapter.getItemCount() > position);
        parts.mRvVideo.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.waitUntil("the tap", () -> true);
    }

    @Test
    public void showsTheCourseWithItsFirstPartReadyAndItsTabs() {
        VideoDetailActivity screen = VideoScreens.openDetail("1");

        List<String> texts = AppDriver.visibleTexts(screen);
        assertTrue(texts.containsAll(List.of("钢琴入门第1课", "王老师", "入门", "30金币", "简介", "目录", "评论",
                "钢琴入门第1课：从坐姿、手型到简单乐曲，循序渐进地练习。")));
        assertEquals(baseUrl + "files/video/101.mp4", screen.mVpPlayer.getCurrentUrl());
        // State 0 is the same value the full-screen test waits to leave once playing starts; the
        // first part is loaded but not playing.
        assertEquals(0, screen.mVpPlayer.currentState);
    }

    @Test
    public void playingAPartCountsAPlayAndOffersTheNextAtItsEnd() {
        VideoScreens.login();
        VideoDetailActivity screen = VideoScreens.openDetail("5");
        // Tapping part 1 plays 502; its end offers the next part, and accepting plays 503. Two
        // parts were played, so a fresh load reports plays + 2, and details index 1 (part 502) is
        // marked played.
        int plays = screen.detail.getPlayCount();

        tapPart(screen, 1);
        assertEquals(baseUrl + "files/video/502.mp4", screen.mVpPlayer.getCurrentUrl());
        screen.mVpPlayer.onAutoCompletion();
        AppDriver.waitUntil("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本节已播放完，是否播放下一节？", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppDriver.waitUntil("the next part", () -> (baseUrl + "files/video/503.mp4").equals(screen.mVpPlayer.getCurrentUrl()));
        AppDriver.waitUntil("the count", () -> String.valueOf(plays + 1).equals(screen.mTvPlayCount.getText().toString()));
        VideoDetailActivity again = VideoScreens.openDetail("5");
        assertEquals(plays + 2, again.detail.getPlayCount());
        assertEquals(1, again.detail.getDetails().get(1).getPlayed());
    }

    @Test
    public void aGuestIsSentToLoginInsteadOfPlayingCollectingOrCommenting() {
        // As a guest, tapping part 1, collecting and sending a comment change nothing: the player
        // keeps 601, login is asked for, and the server still has no collection and no comment for
        // course 6.
        VideoDetailActivity screen = VideoScreens.openDetail("6");

        tapPart(screen, 1);
        screen.findViewById(R.id.ll_title_right).performClick();
        screen.mVpVideo.setCurrentItem(2);
        AppDriver.waitUntil("the comments page", () -> screen.mIvWriteComment.getVisibility() == View.VISIBLE);
        screen.mIvWriteComment.performClick();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.et_comment).setText("游客的评论");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();

        assertEquals(baseUrl + "files/video/601.mp4", screen.mVpPlayer.getCurrentUrl());
        assertTrue(VideoScreens.loginAsked());
        VideoDetailActivity again = VideoScreens.openDetail("6");
        assertEquals(0, again.detail.getIsCollection());
        assertEquals(0, again.detail.getCommentNum());
    }

    @Test
    public void collectingTogglesOnTheServer() {
        VideoScreens.login();
        VideoDetailActivity screen = VideoScreens.openDetail("7");

        screen.findViewById(R.id.ll_title_right).performClick();
        AppDriver.waitUntil("collected", () -> screen.detail.getIsCollection() == 1);
        assertEquals(1, VideoScreens.openDetail("7").detail.getIsCollection());

        screen.findViewById(R.id.ll_title_right).performClick();
        AppDriver.waitUntil("dropped", () -> screen.detail.getIsCollection() == 0);
        assertEquals(0, VideoScreens.openDetail("7").detail.getIsCollection());
    }

    @Test
    public void backLeavesFullScreenBeforeTheScreen() {
        VideoDetailActivity screen = VideoScreens.openDetail("1");
        screen.mVpPlayer.startButton.performClick();
        // Off Wi-Fi the player asks first; the user goes on.
        AppDriver.waitUntil("the Wi-Fi notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("playing", () -> screen.mVpPlayer.currentState != 0);
        screen.mVpPlayer.fullscreenButton.performClick();
        AppDriver.waitUntil("full screen", () -> JZVideoPlayerManager.getSecondFloor() != null);

        pause();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(null, JZVideoPlayerManager.getSecondFloor());
        pause();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * The player takes a Back only a while after it last changed windows, as a user's would be.
     */
    private static void pause() {
        // Waits until more than 400 ms have passed since the time the player last recorded in
        // CLICK_QUIT_FULLSCREEN_TIME.
        AppDriver.waitUntil("a moment", () -> System.currentTimeMillis() - JZVideoPlayer.CLICK_QUIT_FULLSCREEN_TIME > 400);
    }
}
