/*
 * Walks from the video categories to a category's tag tabs, its paged course list and a course's
 * detail, and from the title button to the downloaded videos. Each test starts the server and
 * signs in first; openCategories waits for all four categories and openCategory taps a row and
 * waits for the tag pager. firstTab picks the "全部" tab's fragment by its empty code.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.VideoFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.RouterManager;

/**
 * From the video categories (home's video entry) to a category's tag tabs, its paged list and a
 * course; and the title button to the downloaded videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCateActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        VideoScreens.login();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private static VideoCateActivity openCategories() {
        VideoCateActivity screen = AppDriver.open(RouterManager.getInstance().build("/app/video_cate"));
        // Four categories are expected; rows are tapped by position only after this.
        AppDriver.waitUntil("the categories", () -> screen.cateList.size() == 4);
        return screen;
    }

    private static VideoActivity openCategory(VideoCateActivity categories, int position) {
        categories.mRvList.findViewHolderForAdapterPosition(position).itemView.performClick();
        VideoActivity screen = (VideoActivity) AppDriver.startNext();
        // A non-null adapter on the pager means the category's tags have loaded and the tabs
        // exist.
        AppDriver.waitUntil("the tags", () -> screen.mVpVideo.getAdapter() != null);
        return screen;
    }

    private static VideoFragment firstTab(VideoActivity screen) {
        for (Object fragment : screen.getSupportFragmentManager().getFragments()) {
            // The first tab's fragment is the one whose code is ""; any other tab carries its
            // tag's code. Throws if no such fragment exists yet.
            if (fragment instanceof VideoFragment && "".equals(((VideoFragment) fragment).code)) {
                return (VideoFragment) fragment;
            }
        }
        throw new AssertionError("no first tab");
    }

    @Test
    public void aCategoryOpensOnItsTagTabsAndItsPagedCourses() {
        VideoCateActivity categories = openCategories();
        assertTrue(AppDriver.visibleTexts(categories).containsAll(List.of("视频分类", "钢琴", "23个视频", "吉他", "4个视频")));

        VideoActivity category = openCategory(categories, 0);
        assertTrue(AppDriver.visibleTexts(category).containsAll(List.of("钢琴", "全部", "入门", "进阶", "考级")));
        VideoFragment courses = firstTab(category);
        // Pages hold 20 courses; scrolling far past the end loads the next page, and the 23 piano
        // courses leave 3 for it.
        AppDriver.waitUntil("the first page", () -> courses.items.size() == 20);
        courses.mRvList.scrollBy(0, 100000);
        AppDriver.waitUntil("the next page", () -> courses.items.size() == 23);
        assertEquals("钢琴入门第23课", courses.items.get(22).getName());

        courses.mRvList.getChildAt(0).performClick();
        Activity detail = AppDriver.startNext();
        assertTrue(detail instanceof VideoDetailActivity);
    }

    @Test
    public void aCategoryWithoutCoursesSaysSo() {
        // The category at position 3 has no courses, so its first tab shows the empty notice.
        VideoActivity category = openCategory(openCategories(), 3);
        VideoFragment courses = firstTab(category);

        AppDriver.waitUntil("the empty notice", () -> courses.mViewEmpty.getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.visibleTexts(category).contains("暂无数据"));
    }

    @Test
    public void theTitleButtonOpensTheDownloadedVideos() {
        // The right title button opens the downloaded videos screen.
        openCategories().findViewById(R.id.ll_title_right).performClick();

        assertTrue(AppDriver.startNext() instanceof VideoLocalActivity);
    }
}
