/*
 * Drives the score detail screen against the stub server that each test starts first. Each test
 * opens the screen through the router with a score id and waits until the detail has loaded and
 * refreshing has stopped. Purchase tests each sign in as a separate account and tap the purchase
 * button. They then check three results: the confirm dialog, the page files written under the
 * score cache directory, and the balance read back from the server. Every opened screen is
 * recorded so tearDown can take it off the event bus, and the router is reset after each test.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CacheDirs;
import unnamed.EventBusUtils;
import unnamed.RouterManager;
import unnamed.ShareDialog;

/**
 * A score's detail page: what it shows, collecting it, and buying it (score.json: score 1 free
 * with 2 pages, score 2 for 6 with 3 pages, score 34 for 128), its pages downloaded into the
 * local library. A new account starts with 100.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreDetailActivityTest {

    /** Screens stay on the static event bus; a later test's download events must not reach them. */
    private final List<ScoreDetailActivity> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // The stub server has to answer before any screen opens, because open waits for the detail
        // to arrive from it.
        StubServer.start();
    }

    @After
    public void tearDown() {
        // Only screens opened through open are in the list, so only those are unregistered; each
        // one would otherwise keep answering later tests' download events.
        opened.forEach(EventBusUtils::unregister);
        AppDriver.resetRouter();
    }

    private ScoreDetailActivity open(String scoreId) {
        // The score id travels as a string extra named mScoreId.
        ScoreDetailActivity detail = AppDriver.open(RouterManager.getInstance().build("/app/score_detail").withString("mScoreId", scoreId));
        opened.add(detail);
        // Waiting for both a loaded detail and a finished refresh lets tests tap straight after
        // open and reach a fully loaded screen.
        AppDriver.waitUntil("the detail", () -> detail.scoreDetail != null && !detail.mSwipeRefreshLayout.isRefreshing());
        return detail;
    }

    private static File page(String cate, String name, int index) {
        // Page files sit at category/name/name_NNN.png under the score cache directory, numbered
        // from 100: index 0 of 小星星变奏曲 in 练习曲 gives 练习曲/小星星变奏曲/小星星变奏曲_100.png, and index 2 gives
        // _102.
        return new File(CacheDirs.getDir(RuntimeEnvironment.getApplication(), "score"), cate + "/" + name + "/" + name + "_" + (100 + index) + ".png");
    }

    /**
     * The latest alert dialog if this screen shows it: screens of other tests may still answer
     * events and show theirs.
     */
    private static AlertDialog dialogOf(ScoreDetailActivity detail) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog's context wraps the activity that showed it, so comparing its base context with
        // this screen filters out dialogs from other screens; any other dialog gives null.
        return dialog != null && ((ContextWrapper) dialog.getContext()).getBaseContext() == detail ? dialog : null;
    }

    private static double balance() {
        // The amount comes from the server's user info for the signed-in account, so charges are
        // checked where they are kept, not on the screen.
        return SignIn.call("api/appUser/getUserInfo").getAsJsonObject("data").get("amount").getAsDouble();
    }

    private static void waitForDownload() {
        // The download counts as finished only once the latest toast is the success text.
        AppDriver.waitUntil("the pages downloaded", () -> "曲谱下载成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsTheScoreAndTheScoresBesideIt() {
        ScoreDetailActivity detail = open("2");
        assertTrue(AppDriver.visibleTexts(detail).containsAll(Arrays.asList(
                "致爱丽丝", "演唱：贝多芬", "制谱：乐谱社", "分类：古典名曲", "¥6.0")));
        // Exactly one score is listed beside score 2, and it is checked by name.
        assertEquals(1, detail.scoreList.size());
        assertEquals("月光奏鸣曲 第一乐章", detail.scoreList.get(0).getName());
    }

    @Test
    public void freeScoreIsDownloadedWithoutAsking() {
        SignIn.as("13900000001");
        ScoreDetailActivity detail = open("1");
        detail.findViewById(R.id.a_score_detail_tv_purchase).performClick();
        // A free score downloads straight away, so no confirm dialog belongs to this screen.
        assertNull(dialogOf(detail));
        waitForDownload();
        assertTrue(page("练习曲", "小星星变奏曲", 0).length() > 0);
        assertTrue(page("练习曲", "小星星变奏曲", 1).length() > 0);
        // The balance stays at the starting 100 because the score costs nothing.
        assertEquals(100.0, balance(), 0.001);
    }

    @Test
    public void paidScoreIsChargedOnlyAfterConfirming() {
        SignIn.as("13900000002");
        ScoreDetailActivity detail = open("2");
        detail.findViewById(R.id.a_score_detail_tv_purchase).performClick();
        AlertDialog confirm = dialogOf(detail);
        assertEquals("购买该曲谱需支付6.0金币，是否继续？", shadowOf(confirm).getMessage().toString());
        // Showing the dialog charges nothing; the balance is still 100 until the positive button
        // is pressed.
        assertEquals(100.0, balance(), 0.001);

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForDownload();
        assertTrue(page("古典名曲", "致爱丽丝", 2).exists());
        // 100 minus the price of 6 leaves 94; page index 2 is the third of score 2's three pages.
        assertEquals(94.0, balance(), 0.001);
    }

    @Test
    public void tooLowBalanceOffersTheWalletAndDownloadsNothing() {
        SignIn.as("13900000003");
        ScoreDetailActivity detail = open("34");
        detail.findViewById(R.id.a_score_detail_tv_purchase).performClick();
        // The first positive tap confirms the purchase of 128; with 100 available it fails, and a
        // second dialog offering the wallet replaces the first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitUntil("the wallet offer", () -> "余额不足，是否前往钱包充值？".equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertFalse(page("协奏曲", "梁祝", 0).exists());
        assertEquals(100.0, balance(), 0.001);

        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(WalletActivity.class, AppDriver.startNext().getClass());
    }

    /**
     * No SignIn here, so the screen runs with no signed-in account.
     */
    @Test
    public void guestIsSentToLoginAndBuysNothing() {
        ScoreDetailActivity detail = open("1");
        detail.findViewById(R.id.a_score_detail_tv_purchase).performClick();
        assertEquals(LoginActivity.class, AppDriver.startNext().getClass());
        assertNull(dialogOf(detail));
        assertFalse(page("练习曲", "小星星变奏曲", 0).exists());
    }

    @Test
    public void collectingIsKeptByTheServer() {
        SignIn.as("13900000004");
        ScoreDetailActivity detail = open("3");
        detail.mLlCollect.performClick();
        // Collection is a server-side flag that reads 1 once collected.
        AppDriver.waitUntil("collected", () -> detail.scoreDetail.getIsCollection() == 1);

        // A second screen for the same score reloads it from the server, which shows that the flag
        // was stored there and not only on the first screen.
        ScoreDetailActivity again = open("3");
        assertEquals(1, again.scoreDetail.getIsCollection().intValue());
        again.mLlCollect.performClick();
        AppDriver.waitUntil("uncollected", () -> again.scoreDetail.getIsCollection() == 0);
    }

    @Test
    public void sharingWithoutWeChatTellsTheUser() {
        SignIn.as("13900000005");
        ScoreDetailActivity detail = open("2");
        detail.findViewById(R.id.ll_title_right).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        RecyclerView targets = share.findViewById(R.id.rv_share);
        // The RecyclerView binds its rows later, so the test waits for the first holder before
        // tapping it.
        AppDriver.waitUntil("share targets", () -> targets.findViewHolderForAdapterPosition(0) != null);
        targets.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.waitUntil("the answer", () -> "分享失败，请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the share dialog has been dismissed.
        assertFalse(share.isShowing());
    }

    @Test
    public void previewOpensLargeAndATapClosesIt() {
        ScoreDetailActivity detail = open("2");
        detail.previewImage.performClick();
        assertTrue(detail.popup.isShowing());
        ImageView large = (ImageView) detail.popup.getContentView();
        // The large picture loads asynchronously behind a loading dialog, so the load counts as
        // finished only when both conditions hold.
        AppDriver.waitUntil("the picture loaded", () -> large.getDrawable() != null && !detail.loadingDialog.isShowing());

        large.performClick();
        assertFalse(detail.popup.isShowing());
    }
}
