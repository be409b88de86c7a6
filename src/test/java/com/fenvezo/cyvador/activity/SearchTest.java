/*
 * Starts SearchActivity from a bare host activity with StubServer running, and follows a keyword
 * into SearchResultActivity, whose pager holds a SearchScoreFragment and a SearchVideoFragment. A
 * keyword can come from typing plus the right title button, from a hot-word tag or from a history
 * tag. Each search is recorded in history, newest first. Results arrive twenty at a time, and
 * searching again from the result screen reloads the fragments already shown. The last test
 * measures FlowLayout, the tag container, on its own.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.fragment.SearchScoreFragment;
import com.fenvezo.cyvador.fragment.SearchVideoFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;
import com.fenvezo.cyvador.widget.FlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Search from the home tab: history and hot words, keyword search into the score and video
 * result pages, and searching again from the results. The keywords name one score in the
 * stand-in's catalogue, whichever data file serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity search;

    @Before
    public void setUp() {
        StubServer.start();
        // A plain host activity is enough to launch the search screen through
        // SearchActivity.launch.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchActivity.launch(home);
        search = (SearchActivity) AppDriver.startNext();
        // Tests read the hot-word tags, so setup waits for the first one to appear.
        AppDriver.waitUntil("hot words", () -> search.mFlHotWord.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    /**
     * Typing and tapping the right title button starts SearchResultActivity for the keyword, which
     * is returned.
     */
    private SearchResultActivity searchFor(String keyword) {
        search.mEdtSearch.setText(keyword);
        search.rightLayout.performClick();
        return (SearchResultActivity) AppDriver.startNext();
    }

    /**
     * Waits until the result screen's fragment manager holds a fragment of the given type, then
     * returns the first such fragment.
     */
    private static <T extends Fragment> T page(SearchResultActivity results, Class<T> type) {
        AppDriver.waitUntil("page " + type.getSimpleName(), () -> results.getSupportFragmentManager()
                .getFragments().stream().anyMatch(type::isInstance));
        return type.cast(results.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first lets the row be bound, since a far row may have no view holder until it
        // is on screen.
        list.scrollToPosition(position);
        AppDriver.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SearchScoreFragment scores(SearchResultActivity results) {
        return page(results, SearchScoreFragment.class);
    }

    @Test
    public void typedKeywordFindsScoresAndVideosAndIsRemembered() {
        // History stays hidden until a search has been made; 天空之城 is among the hot words.
        assertEquals(View.GONE, search.mLlHistory.getVisibility());
        assertTrue(AppDriver.visibleTexts(search).contains("天空之城"));

        SearchResultActivity results = searchFor("致爱丽丝");
        SearchScoreFragment scores = scores(results);
        AppDriver.waitUntil("scores", () -> scores.scoreList.size() == 1);
        // One result fits in a page, so no further page is offered.
        assertFalse(scores.mRvList.hasMore);
        assertTrue(AppDriver.visibleTexts(results).contains("致爱丽丝"));
        // The video page searched the first keyword too; its answer must not overtake the next.
        SearchVideoFragment videos = page(results, SearchVideoFragment.class);
        AppDriver.waitUntil("first video search", () -> !videos.mSwipeRefreshLayout.isRefreshing());

        results.mEdtSearch.setText("钢琴");
        results.rightLayout.performClick();
        // Page 1 of the pager is the video list.
        results.mVpSearch.setCurrentItem(1);
        AppDriver.waitUntil("videos", () -> !videos.videoList.isEmpty());
        assertTrue(videos.videoList.get(0).getName().contains("钢琴"));

        // History lists the newest keyword first, and each tag carries its keyword as its tag.
        assertEquals(View.VISIBLE, search.mLlHistory.getVisibility());
        assertEquals("钢琴", search.mFlHistory.getChildAt(0).getTag());
        assertEquals("致爱丽丝", search.mFlHistory.getChildAt(1).getTag());
    }

    @Test
    public void hotWordAndHistorySearchAndHistoryClears() {
        // Hot word 1 is 卡农, and tapping it opens the result screen directly.
        search.mFlHotWord.getChildAt(1).performClick();
        SearchResultActivity results = (SearchResultActivity) AppDriver.startNext();
        assertEquals("卡农", results.keyword);
        AppDriver.waitUntil("scores", () -> scores(results).scoreList.size() == 1);

        // The 卡农 search is now history tag 0, and tapping it searches again.
        search.mFlHistory.getChildAt(0).performClick();
        assertEquals("卡农", ((SearchResultActivity) AppDriver.startNext()).keyword);

        // Clearing empties the tags and hides the history block again.
        search.mIvClear.performClick();
        assertEquals(0, search.mFlHistory.getChildCount());
        assertEquals(View.GONE, search.mLlHistory.getVisibility());
    }

    @Test
    public void searchingAgainFromTheResultsReloadsThem() {
        SearchResultActivity results = searchFor("卡农");
        SearchScoreFragment scores = scores(results);
        AppDriver.waitUntil("first search", () -> scores.scoreList.size() == 1);

        results.mEdtSearch.setText("天空之城");
        results.rightLayout.performClick();
        // The fragment fetched before is checked again, so the new keyword must reload that same
        // list in place of the 卡农 result.
        AppDriver.waitUntil("second search", () -> scores.scoreList.size() == 1
                && "天空之城".equals(scores.scoreList.get(0).getName()));
        // A repeat search from the result screen is recorded as the newest history entry too.
        assertEquals("天空之城", search.mFlHistory.getChildAt(0).getTag());
    }

    /**
     * Scores with 曲 (30) and courses by a 老师 (29) fill more than one page of 20.
     */
    @Test
    public void nextPagesLoadAndResultsOpenTheirDetail() {
        SearchResultActivity results = searchFor("曲");
        SearchScoreFragment scores = scores(results);
        // 30 matches in pages of 20: the first page gives 20, scrolling far past the end fetches
        // the remaining 10, and hasMore then turns false.
        AppDriver.waitUntil("first score page", () -> scores.scoreList.size() == 20);
        scores.mRvList.scrollBy(0, 100000);
        AppDriver.waitUntil("second score page", () -> scores.scoreList.size() == 30);
        assertFalse(scores.mRvList.hasMore);
        row(scores.mRvList, 25).performClick();
        // Row 25 lies on the second page and opens ScoreDetailActivity with that score's rid.
        assertEquals(scores.scoreList.get(25).getRid(), ((ScoreDetailActivity) AppDriver.startNext()).mScoreId);

        SearchResultActivity courses = searchFor("老师");
        courses.mVpSearch.setCurrentItem(1);
        SearchVideoFragment videos = page(courses, SearchVideoFragment.class);
        // 29 courses: 20 at first, then 9 more after the scroll.
        AppDriver.waitUntil("first video page", () -> videos.videoList.size() == 20);
        videos.mRvList.scrollBy(0, 100000);
        AppDriver.waitUntil("second video page", () -> videos.videoList.size() == 29);
        assertFalse(videos.mRvList.hasMore);
        row(videos.mRvList, 28).performClick();
        // The video detail receives the tapped row's bean, checked here through its rid.
        assertEquals(videos.videoList.get(28).getRid(), ((VideoDetailActivity) AppDriver.startNext()).mVideoBean.getRid());
    }

    @Test
    public void blankKeywordDoesNothingAndNoMatchShowsTheEmptyViewUntilAMatch() {
        search.mEdtSearch.setText("   ");
        search.rightLayout.performClick();
        // A blank keyword starts no screen at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        SearchResultActivity results = searchFor("不存在的曲名");
        SearchScoreFragment scores = scores(results);
        AppDriver.waitUntil("empty view", () -> scores.mViewEmpty.getVisibility() == View.VISIBLE);
        // An unmatched keyword shows the empty view together with its text.
        assertTrue(AppDriver.visibleTexts(results).contains("没有找到相关曲谱"));

        results.mEdtSearch.setText("卡农");
        results.rightLayout.performClick();
        AppDriver.waitUntil("a match", () -> scores.scoreList.size() == 1);
        // A later match from the same screen hides the empty view again.
        assertEquals(View.GONE, scores.mViewEmpty.getVisibility());
    }

    /**
     * Tags 100 px wide with the default 40 px spacing: two fit in 300 px, and the taller third one
     * opens the second row right below the first, whose own tags are 50 px high.
     */
    @Test
    public void tagRowsAreAsTallAsTheirOwnTagsAndFillTheWidthOnOffer() {
        FlowLayout tags = new FlowLayout(search);
        for (int height : new int[]{50, 50, 200}) {
            tags.addView(new View(search), new ViewGroup.LayoutParams(100, height));
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Row one takes 100 + 40 + 100 = 240 px; adding the third tag would need 240 + 40 + 100 =
        // 380, more than 300, so that tag wraps.
        tags.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST), unspecified);
        // Under AT_MOST the layout reports the whole 300 on offer, not the 240 its widest row
        // uses.
        assertEquals(300, tags.getMeasuredWidth());
        // The 40 px spacing also separates rows, so the rows of 50 and 200 give 290.
        assertEquals(50 + 40 + 200, tags.getMeasuredHeight());
        tags.layout(0, 0, 300, 290);
        // Row two starts at the first row's height plus the spacing: 50 + 40 = 90.
        assertEquals(90, tags.getChildAt(2).getTop());

        // With one line allowed, the second row is left out of the height, leaving only the 50 px
        // first row.
        tags.maxLines = 1;
        tags.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), unspecified);
        assertEquals(50, tags.getMeasuredHeight());
    }
}
