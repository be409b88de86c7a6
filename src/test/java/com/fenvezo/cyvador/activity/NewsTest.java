/*
 * Runs the news list, an article's detail screen and the full comment list against the stub server
 * started before each test. openArticle opens the list, taps a row, waits for the article and then
 * reports the web page as fully loaded through the WebView's chrome client. comment types into the
 * comment dialog and sends. The tests cover paging by twenty, likes and comments kept on the
 * server across reopening, an empty comment sending nothing, an empty comment section, and the
 * toast shown when sharing to WeChat fails.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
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

import unnamed.LoadingObserver;
import unnamed.NewsRepository;
import unnamed.LoadingDialog;
import unnamed.RouterManager;

/**
 * The news list, an article with its comments, likes and sharing, and all its comments, against
 * the server stand-in (news.json: 25 items; item n has (n - 1) % 5 comments).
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

    /**
     * Scrolling comes first because a position that is not laid out has no view holder, so the
     * wait polls until the row is bound.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the list and taps the article at that position (rid position + 1), as a reader does,
     * and lets its page finish loading (the WebView's part, which the host plays).
     */
    private static NewsDetailActivity openArticle(int position) {
        NewsListActivity list = AppDriver.open(RouterManager.getInstance().build("/app/news_list"));
        // The first page holds 20 of the 25 items.
        AppDriver.waitUntil("first page", () -> list.newsList.size() == 20);
        row(list.mRvList, position).performClick();
        NewsDetailActivity detail = (NewsDetailActivity) AppDriver.startNext();
        AppDriver.waitUntil("article", () -> detail.detail != null);
        // Progress 100 is reported by hand through the chrome client the screen set on its
        // WebView.
        shadowOf(detail.mWebView).getWebChromeClient().onProgressChanged(detail.mWebView, 100);
        return detail;
    }

    /**
     * The latest dialog after ll_comment is the input; the text goes into et_comment and tv_send
     * submits it.
     */
    private static void comment(NewsDetailActivity detail, String text) {
        detail.findViewById(R.id.ll_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void newsListPagesAndOpensAnArticle() {
        NewsListActivity list = AppDriver.open(RouterManager.getInstance().build("/app/news_list"));
        AppDriver.waitUntil("first page", () -> list.newsList.size() == 20);
        assertTrue(AppDriver.visibleTexts(list).contains("春季钢琴考级报名开始"));

        // Scrolling far past the end loads the next page. With 25 items it adds 5 more, and
        // hasMore turns false.
        list.mRvList.scrollBy(0, 100000);
        AppDriver.waitUntil("second page", () -> list.newsList.size() == 25);
        assertFalse(list.mRvList.hasMore);

        row(list.mRvList, 0).performClick();
        // Row 0 is the article with rid 1, passed on as newsId "1".
        assertEquals("1", ((NewsDetailActivity) AppDriver.startNext()).newsId);
    }

    @Test
    public void articleShowsPageAndNewestComments() {
        // Position 4 is rid 5, which has (5 - 1) % 5 = 4 comments, yet three are listed and the
        // more link shows, so the detail screen shows only the newest three.
        NewsDetailActivity detail = openArticle(4);
        // StubServer.start() yields the server's base URL here, so the page is that base plus
        // h5/news?rid=5.
        assertEquals(StubServer.start() + "h5/news?rid=5", shadowOf(detail.mWebView).getLastLoadedUrl());
        AppDriver.waitUntil("three comments", () -> detail.comments.size() == 3);
        assertTrue(AppDriver.visibleTexts(detail).contains(detail.detail.getTitle()));
        assertEquals(View.VISIBLE, detail.mTvMoreComment.getVisibility());
    }

    @Test
    public void likeAndUnlikeCountOnTheServer() {
        // Position 5 is rid 6.
        NewsDetailActivity detail = openArticle(5);
        int likes = detail.detail.getLikeNum();
        detail.findViewById(R.id.ll_like).performClick();
        AppDriver.waitUntil("liked", () -> detail.detail.getIsLiked() == 1);
        assertEquals(String.valueOf(likes + 1), detail.mTvLike.getText().toString());

        // Reopening reloads the article from the server, so the like count and state seen here
        // come from what the server stored.
        NewsDetailActivity again = openArticle(5);
        assertEquals(1, again.detail.getIsLiked());
        assertEquals(likes + 1, again.detail.getLikeNum());
        again.findViewById(R.id.ll_like).performClick();
        AppDriver.waitUntil("unliked", () -> again.detail.getIsLiked() == 0);
        assertEquals(String.valueOf(likes), again.mTvLike.getText().toString());
    }

    @Test
    public void commentIsPublishedAndListed() {
        // Position 6 is rid 7, with (7 - 1) % 5 = 1 comment before this one.
        NewsDetailActivity detail = openArticle(6);
        AppDriver.waitUntil("one comment", () -> detail.comments.size() == 1);
        comment(detail, "练习记录：今天慢练了三遍");
        // The new comment must come first in the list, newest first.
        AppDriver.waitUntil("comment listed", () -> detail.comments.size() == 2
                && "练习记录：今天慢练了三遍".equals(detail.comments.get(0).getComment()));

        detail.mTvMoreComment.performClick();
        NewsCommentActivity all = (NewsCommentActivity) AppDriver.startNext();
        // mNewsId "7" is the rid of the article the link came from.
        assertEquals("7", all.mNewsId);
        AppDriver.waitUntil("all comments", () -> all.comments.size() == 2);
        assertTrue(AppDriver.visibleTexts(all).contains("练习记录：今天慢练了三遍"));
        assertFalse(all.mRvList.hasMore);
    }

    @Test
    public void emptyCommentIsNotSent() {
        // Position 7 is rid 8, with (8 - 1) % 5 = 2 comments.
        NewsDetailActivity detail = openArticle(7);
        AppDriver.waitUntil("two comments", () -> detail.comments.size() == 2);
        comment(detail, "   ");
        // A whitespace-only comment starts no request, shown by no LoadingDialog being the latest
        // dialog; reopening still finds two comments.
        assertFalse("no request started", ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        NewsDetailActivity again = openArticle(7);
        AppDriver.waitUntil("comments", () -> again.comments.size() == 2);
    }

    @Test
    public void articleWithoutCommentsHidesTheSectionAndListIsEmpty() {
        // Position 10 is rid 11, with (11 - 1) % 5 = 0 comments, so the section hides and the
        // comment screen for 11 shows the empty view.
        NewsDetailActivity detail = openArticle(10);
        AppDriver.waitUntil("comments answered", () -> detail.mRvComment.getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.mTvMoreComment.getVisibility());

        NewsCommentActivity all = AppDriver.open(RouterManager.getInstance().build("/app/news_comment")
                .withString("mNewsId", "11"));
        AppDriver.waitUntil("empty view", () -> all.mViewEmpty.getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.visibleTexts(all).contains("暂无数据"));
    }

    @Test
    public void sharingWithoutWeChatTellsTheUser() {
        // Position 2 is rid 3.
        NewsDetailActivity detail = openArticle(2);
        detail.findViewById(R.id.ll_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        RecyclerView targets = share.findViewById(R.id.rv_share);
        // The target at position 1 is tapped. With no WeChat app installed in the test
        // environment, sharing fails with a toast and the dialog closes.
        AppDriver.waitUntil("share targets", () -> targets.findViewHolderForAdapterPosition(1) != null);
        targets.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.waitUntil("toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("分享失败，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    @Test
    public void allCommentsComeInPagesOfTwenty() {
        // Rid 16 starts with (16 - 1) % 5 = 0 comments, so after 21 posts there are exactly 21:
        // twenty on the first page and one on the second.
        int[] posted = {0};
        for (int i = 1; i <= 21; i++) {
            // The 21 requests are not awaited one by one; onSuccess counts them, and the wait
            // below needs all 21.
            NewsRepository.getInstance().publishComment(new LoadingObserver<Object>(null) {
                @Override
                public void onSuccess(Object data) {
                    posted[0]++;
                }
            }, "16", "第" + i + "条");
        }
        AppDriver.waitUntil("comments posted", () -> posted[0] == 21);

        NewsCommentActivity all = AppDriver.open(RouterManager.getInstance().build("/app/news_comment")
                .withString("mNewsId", "16"));
        AppDriver.waitUntil("first page", () -> all.comments.size() == 20);
        assertTrue(all.mRvList.hasMore);
        all.mRvList.scrollBy(0, 100000);
        AppDriver.waitUntil("second page", () -> all.comments.size() == 21);
        assertFalse(all.mRvList.hasMore);
    }
}
