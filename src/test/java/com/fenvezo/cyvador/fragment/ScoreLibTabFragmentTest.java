/*
 * Opens the score library tab from its route in a bare AppCompatActivity and follows one path
 * through it against the stub server. The path runs through the category tabs, the first
 * category's sub-categories, a paged score list, a score's detail screen and the search entry. The
 * row helper scrolls a RecyclerView to a position and waits for its view holder, because rows that
 * are not yet laid out have none.
 */
package com.fenvezo.cyvador.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.activity.ScoreDetailActivity;
import com.fenvezo.cyvador.activity.ScoreLibListActivity;
import com.fenvezo.cyvador.activity.SearchActivity;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.RouterManager;

/**
 * The score library tab as MainActivity shows it: one tab per category, each with its
 * sub-categories, which open their scores.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreLibTabFragmentTest {

    private AppCompatActivity host;

    @Before
    public void setUp() {
        StubServer.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private ScoreLibTabFragment openTab() {
        ScoreLibTabFragment tab = (ScoreLibTabFragment) RouterManager.getInstance().build("/app/score_lib_tab_fragment").navigation();
        // commitNow attaches the fragment at once, so its views exist when the test reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppDriver.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoryTabsOpenTheirScores() {
        ScoreLibTabFragment tab = openTab();
        AppDriver.waitUntil("the category tabs", () -> tab.mVpVideo.getAdapter() != null);
        // The stub server's four categories each get a pager page.
        assertEquals(4, tab.mVpVideo.getAdapter().getCount());
        assertTrue(AppDriver.visibleTexts(host).containsAll(Arrays.asList("钢琴", "吉他", "古筝", "小提琴")));

        // The first child fragment is taken to be the 钢琴 page.
        ScoreCateFragment piano = (ScoreCateFragment) tab.getChildFragmentManager().getFragments().get(0);
        AppDriver.waitUntil("the piano sub-categories", () -> piano.categories.size() == 3);
        assertTrue(AppDriver.visibleTexts(host).containsAll(Arrays.asList("练习曲", "流行钢琴", "古典名曲")));

        row(piano.mRvList, 0).performClick();
        ScoreLibListActivity list = (ScoreLibListActivity) AppDriver.startNext();
        assertTrue(AppDriver.visibleTexts(list).contains("练习曲"));
        // The list loads 20 scores per page. A total of 24 means a second, partial page of 4,
        // after which hasMore is false.
        AppDriver.waitUntil("the first page", () -> list.scoreList.size() == 20);
        assertTrue(list.mRvList.hasMore);
        // A large scroll reaches the end of the list, which triggers the next page load.
        list.mRvList.scrollBy(0, 100000);
        AppDriver.waitUntil("the second page", () -> list.scoreList.size() == 24);
        assertFalse(list.mRvList.hasMore);

        row(list.mRvList, 0).performClick();
        ScoreDetailActivity detail = (ScoreDetailActivity) AppDriver.startNext();
        // The detail screen receives the rid of the tapped first row.
        assertEquals(list.scoreList.get(0).getRid(), detail.mScoreId);

        tab.titleRightLayout.performClick();
        assertTrue(AppDriver.startNext() instanceof SearchActivity);
    }
}
