/*
 * Drives the album screen against the stub server and checks each outcome three ways: fields on
 * the opened screen, score page files in the app's cache, and the balance the server reports for
 * the stored token. A test starts the server, usually signs in with its own phone number so
 * balances and collections never carry over between tests, opens the album through album(id), taps
 * buy or collect, and confirms any dialogs. Every screen album() opens is recorded in opened, so
 * tearDown can unregister it from the event bus before the router is reset.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fenvezo.cyvador.R;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CacheDirs;
import unnamed.EventBusUtils;
import unnamed.RouterManager;

/**
 * Collecting and buying an album (home.json: album 1 free with scores 1-2, album 2 for 12 with
 * 26, 27, 29, album 3 for 500; the scores of score.json). A new account starts with 100.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailActivityTest {

    @Before
    public void setUp() {
        // Runs before any sign-in, screen load or balance read in a test, since all of them go to
        // this server.
        StubServer.start();
    }

    /**
     * The screens opened here stay registered on the (static) event bus after the test; a later
     * test's download events must not reach them.
     */
    private final List<TopicDetailActivity> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Covers every copy opened, including the second screen a test gets by calling album()
        // again for the same id.
        opened.forEach(EventBusUtils::unregister);
        AppDriver.resetRouter();
    }

    /**
     * Opens the album through the router, then pulls intents off the application's
     * started-activity queue until one targets TopicDetailActivity. getNextStartedActivity removes
     * each intent it returns, so login screens queued by a guest's earlier taps are dropped here.
     * For example, the guest test's second album(5) skips whatever its buy and collect taps
     * queued. The screen is returned only once topic is set, so callers can read it right away.
     */
    private TopicDetailActivity album(int id) {
        RouterManager.getInstance().build("/app/topic/detail").withInt("mAlbumId", id).navigation();
        // The login screens a guest's taps asked for are passed over.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("the album screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().endsWith(".TopicDetailActivity"));
        TopicDetailActivity album = (TopicDetailActivity) AppDriver.start(next[0]);
        opened.add(album);
        // A non-null topic means the album's answer has been applied; collection counts and score
        // lists are read straight after this.
        AppDriver.waitUntil("album", () -> album.topic != null);
        return album;
    }

    /**
     * Builds the cached page path score/<cate>/<name>/<page> under the app's "score" dir, e.g.
     * score("练习曲", "小星星变奏曲", "2.png"). A page file existing is how these tests tell a score was
     * downloaded.
     */
    private static File score(String cate, String name, String page) {
        return new File(new File(new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "score"), cate), name), page);
    }

    /**
     * Reads data.amount from the server as the signed-in user; tests compare it with a 0.001 delta
     * because it is a double.
     */
    private static double balance() {
        return SignIn.call("api/appUser/getUserInfo").getAsJsonObject("data").get("amount").getAsDouble();
    }

    private static void waitForDownloads() {
        // Matches the exact toast text the album's download finishes with; a score bought on its
        // own shows a different text.
        AppDriver.waitUntil("downloads", () -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectAndUncollectAreKeptByTheServer() {
        SignIn.as("13800000101");
        TopicDetailActivity album = album(4);
        int before = album.topic.getCollectionSum();
        album.mLlCollect.performClick();
        AppDriver.waitUntil("collected", () -> album.topic.getIsCollection() == 1);
        assertEquals(String.valueOf(before + 1), album.tvCollectionSum.getText().toString());

        TopicDetailActivity again = album(4);
        assertEquals(1, again.topic.getIsCollection());
        again.mLlCollect.performClick();
        AppDriver.waitUntil("uncollected", () -> again.topic.getIsCollection() == 0);
        assertEquals(String.valueOf(before), again.tvCollectionSum.getText().toString());
    }

    @Test
    public void freeAlbumDownloadsEveryScoreWithoutAsking() {
        SignIn.as("13800000102");
        TopicDetailActivity album = album(1);
        album.findViewById(R.id.btn_buy).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        waitForDownloads();
        assertTrue(score("练习曲", "小星星变奏曲", "2.png").exists());
        assertTrue(score("古典名曲", "致爱丽丝", "3.png").exists());
        assertEquals(100.0, balance(), 0.001);
    }

    @Test
    public void paidAlbumIsChargedOnceAfterConfirming() {
        SignIn.as("13800000103");
        TopicDetailActivity album = album(2);
        album.findViewById(R.id.btn_buy).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("购买该专辑需支付12.0金币，是否继续？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForDownloads();
        assertTrue(score("流行钢琴", "卡农", "4.png").exists());
        assertTrue(score("流行钢琴", "梦中的婚礼", "2.png").exists());
        assertTrue(score("指弹", "天空之城", "2.png").exists());
        assertEquals(88.0, balance(), 0.001);

        score("指弹", "天空之城", "1.png").delete();
        score("指弹", "天空之城", "2.png").delete();
        TopicDetailActivity again = album(2);
        assertEquals(1, again.scoreList.get(0).getDownCnt());
        again.findViewById(R.id.btn_buy).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("downloaded again", () -> score("指弹", "天空之城", "2.png").exists());
        assertEquals(88.0, balance(), 0.001);
    }

    @Test
    public void lowBalanceOffersTheWalletAndDownloadsNothing() {
        SignIn.as("13800000104");
        TopicDetailActivity album = album(3);
        album.findViewById(R.id.btn_buy).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("low balance", () -> "余额不足，请先充值".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(score("考级曲目", "茉莉花", "1.png").exists());
        assertEquals(100.0, balance(), 0.001);

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.startNext() instanceof WalletActivity);
    }

    /** The detail of the album's second score (梦中的婚礼), opened from its row. */
    private static ScoreDetailActivity secondScore(TopicDetailActivity album) {
        // Waits for the row to be bound, since the score list arrives after the album; position 2
        // is score 27, because 1 holds 26 and 0 is the header.
        AppDriver.waitUntil("the scores", () -> album.mRvList.findViewHolderForAdapterPosition(2) != null);
        // Row 0 is the album's header.
        album.mRvList.findViewHolderForAdapterPosition(2).itemView.performClick();
        ScoreDetailActivity detail = (ScoreDetailActivity) AppDriver.startNext();
        AppDriver.waitUntil("the score's detail", () -> detail.scoreDetail != null);
        return detail;
    }

    @Test
    public void albumScoreOpensItsDetail() {
        // No sign-in: a guest can still open a score's detail from the album.
        ScoreDetailActivity detail = secondScore(album(2));
        assertEquals("27", detail.mScoreId);
        assertTrue(AppDriver.visibleTexts(detail).contains("梦中的婚礼"));
    }

    @Test
    public void buyingAScoreWithTheAlbumBehindLeavesTheAlbumUnbought() {
        // Buying only score 27 costs 5 (100 to 95) and must not mark the album bought: a fresh
        // album(2) shows downCnt 0 for its first score and 卡农 has no pages.
        SignIn.as("13800000105");
        TopicDetailActivity album = album(2);
        ScoreDetailActivity detail = secondScore(album);
        detail.findViewById(R.id.a_score_detail_tv_purchase).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the score downloaded", () -> "曲谱下载成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, album(2).scoreList.get(0).getDownCnt());
        assertFalse(score("流行钢琴", "卡农", "1.png").exists());
        assertEquals(95.0, balance(), 0.001);
    }

    @Test
    public void guestBuysAndCollectsNothing() {
        // No sign-in: buy and collect taps show no dialog, save nothing and leave the server's
        // collection count for album 5 unchanged.
        TopicDetailActivity album = album(5);
        int collections = album.topic.getCollectionSum();
        album.findViewById(R.id.btn_buy).performClick();
        album.mLlCollect.performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(score("协奏曲", "梁祝", "1.png").exists());
        assertEquals(collections, album(5).topic.getCollectionSum());
    }
}
