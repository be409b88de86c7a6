/*
 * Checks a course's comments in two places: the comments tab of its detail screen, which previews
 * the three latest, and VideoCommentActivity, reached from the preview's more link, which pages
 * through all of them. A second test signs in, writes a comment through the dialog and expects it
 * first in the preview.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.VideoCommentFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A course's comments: the three latest on its comments tab, a written one leading them, and all
 * of them, page by page, from its "more" link.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void theMoreLinkListsAllCommentsPageByPage() {
        VideoDetailActivity detail = VideoScreens.openDetail("1");
        // Item 2 is the third tab, the comments.
        detail.mVpVideo.setCurrentItem(2);
        VideoCommentFragment preview = VideoScreens.page(detail, VideoCommentFragment.class);
        // The preview holds three comments, numbered in order, so the third reads "讲得很清楚（3）".
        AppDriver.waitUntil("the preview", () -> preview.comments.size() == 3);
        assertEquals("讲得很清楚（3）", preview.comments.get(2).getComment());
        assertTrue(AppDriver.visibleTexts(detail).containsAll(List.of("乐友1", "讲得很清楚（1）", "查看全部评论")));

        preview.mTvMoreComment.performClick();
        VideoCommentActivity all = (VideoCommentActivity) AppDriver.startNext();
        // Pages hold 20 comments; scrolling past the end loads the last 3 of course 1's 23.
        AppDriver.waitUntil("the first page", () -> all.commentList.size() == 20);
        all.mRvList.scrollBy(0, 100000);
        AppDriver.waitUntil("the last page", () -> all.commentList.size() == 23);
        assertEquals("讲得很清楚（23）", all.commentList.get(22).getComment());
        assertTrue(AppDriver.visibleTexts(all).contains("视频评论"));
    }

    @Test
    public void aWrittenCommentLeadsThePreview() {
        // Writing needs a signed-in user; course 8 is used so its comments start apart from course
        // 1's.
        VideoScreens.login();
        VideoDetailActivity screen = VideoScreens.openDetail("8");
        screen.mVpVideo.setCurrentItem(2);
        AppDriver.waitUntil("the comments page", () -> screen.mIvWriteComment.getVisibility() == View.VISIBLE);

        screen.mIvWriteComment.performClick();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.et_comment).setText("第二节讲得好");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();

        VideoCommentFragment comments = VideoScreens.page(screen, VideoCommentFragment.class);
        // The new comment must be at index 0 of the preview, ahead of any existing ones.
        AppDriver.waitUntil("the new comment", () -> !comments.comments.isEmpty()
                && "第二节讲得好".equals(comments.comments.get(0).getComment()));
    }
}
