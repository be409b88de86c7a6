/*
 * Tests the home tab fragment, taken from the router's "/app/main_tab_fragment" route and
 * committed into a bare host activity, with its feed served by StubServer. setUp waits for the
 * video list before each test, and the sections are then read from the fragment's lists and
 * visible texts. opened taps a view in the list header and returns the activity AppDriver starts
 * next. The tests cover the feed's sections, pull to refresh, header entries for a guest and a
 * signed-in user, and items opening their detail with the item's id.
 */
package com.fenvezo.cyvador.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.DiskActivity;
import com.fenvezo.cyvador.activity.LoginActivity;
import com.fenvezo.cyvador.activity.NewsDetailActivity;
import com.fenvezo.cyvador.activity.NewsListActivity;
import com.fenvezo.cyvador.activity.ScoreDetailActivity;
import com.fenvezo.cyvador.activity.ScoreShootActivity;
import com.fenvezo.cyvador.activity.SearchActivity;
import com.fenvezo.cyvador.activity.SignIn;
import com.fenvezo.cyvador.activity.TopicActivity;
import com.fenvezo.cyvador.activity.TopicDetailActivity;
import com.fenvezo.cyvador.activity.VideoCateActivity;
import com.fenvezo.cyvador.activity.VideoDetailActivity;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.RouterManager;

/**
 * The home tab as MainActivity shows it: the fragment its route gives, in the tab container.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabFragmentTest {

    private AppCompatActivity host;
    private MainTabFragment home;

    @Before
    public void setUp() {
        StubServer.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // navigation() returns the fragment instance here instead of starting a screen.
        home = (MainTabFragment) RouterManager.getInstance().build("/app/main_tab_fragment").navigation();
        // commitNow attaches the fragment synchronously, so its feed request is under way before
        // the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The other sections are asserted without their own wait, so they are expected to be
        // filled once videos have arrived.
        AppDriver.waitUntil("home feed", () -> !home.videoList.isEmpty());
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private Object opened(int viewId) {
        // The entries and "more" links live in headerView, not in the host's own layout.
        home.headerView.findViewById(viewId).performClick();
        return AppDriver.startNext();
    }

    @Test
    public void feedShowsEverySection() {
        List<String> texts = AppDriver.visibleTexts(host);
        assertTrue(texts.contains("钢琴入门曲集"));
        assertTrue(texts.contains("小星星变奏曲"));
        assertTrue(texts.contains("春季钢琴考级报名开始"));
        assertEquals(3, home.topicList.size());
        assertEquals(4, home.scoreList.size());
        assertEquals(4, home.newsList.size());
        // Refreshing stops once the feed has loaded.
        assertEquals(false, home.mSwipeRefreshLayout.isRefreshing());

        // Videos start below the header, at position 1; position n shows videoList entry n-1, so
        // position 1 shows entry 0.
        home.mRvList.scrollToPosition(1);
        AppDriver.waitUntil("first video row", () -> home.mRvList.findViewHolderForAdapterPosition(1) != null);
        assertTrue(AppDriver.visibleTexts(host).contains(home.videoList.get(0).getName()));
    }

    @Test
    public void pullToRefreshLoadsAgain() {
        // The topics are cleared first, so seeing three again proves the refresh reloaded them.
        home.topicList.clear();
        home.mRvList.setRefreshing(true);
        AppDriver.waitUntil("reloaded", () -> home.topicList.size() == 3);
    }

    @Test
    public void entriesAndMoreLinksOpenTheirSections() {
        assertTrue(opened(R.id.iv_entry_news) instanceof NewsListActivity);
        assertTrue(opened(R.id.tv_more_news) instanceof NewsListActivity);
        assertTrue(opened(R.id.ll_news_title) instanceof NewsListActivity);
        assertTrue(opened(R.id.iv_entry_topic) instanceof TopicActivity);
        assertTrue(opened(R.id.tv_more_topic) instanceof TopicActivity);
        assertTrue(opened(R.id.iv_entry_shot) instanceof ScoreShootActivity);
        assertTrue(opened(R.id.tv_more_trans) instanceof ScoreShootActivity);
        // The disk and the video courses ask a guest to log in first.
        for (int link : new int[]{R.id.iv_entry_disk, R.id.tv_more_disk, R.id.iv_entry_video, R.id.tv_more_video}) {
            // Each guarded link opens the login screen instead of its section.
            assertTrue(opened(link) instanceof LoginActivity);
        }
        // After signing in, the same links reach the disk and the video categories.
        SignIn.as("13800000201");
        assertTrue(opened(R.id.iv_entry_disk) instanceof DiskActivity);
        assertTrue(opened(R.id.tv_more_disk) instanceof DiskActivity);
        assertTrue(opened(R.id.iv_entry_video) instanceof VideoCateActivity);
        assertTrue(opened(R.id.tv_more_video) instanceof VideoCateActivity);
    }

    @Test
    public void searchAndBannerOpen() {
        home.mIvSearch.performClick();
        assertTrue(AppDriver.startNext() instanceof SearchActivity);

        // The banner leaves the app with an ACTION_VIEW intent on its shop link.
        home.bannerImage.performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shop.example/item.htm?id=100000000000", shop.getDataString());
    }

    @Test
    public void feedItemsOpenTheirDetail() {
        View topic = home.topicRecycler.findViewHolderForAdapterPosition(0).itemView;
        topic.performClick();
        // The first topic opens album 1 and the first news item opens id "1", as the stub feed
        // provides.
        assertEquals(1, ((TopicDetailActivity) AppDriver.startNext()).mAlbumId);

        RecyclerView news = home.newsRecycler;
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("1", ((NewsDetailActivity) AppDriver.startNext()).newsId);

        // scoreRecycler has no header, so position 1 matches scoreList entry 1.
        home.scoreRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(home.scoreList.get(1).getRid(), ((ScoreDetailActivity) AppDriver.startNext()).mScoreId);

        home.mRvList.scrollToPosition(2);
        AppDriver.waitUntil("second video row", () -> home.mRvList.findViewHolderForAdapterPosition(2) != null);
        // With the header at position 0, position 2 is videoList entry 1.
        home.mRvList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(home.videoList.get(1).getRid(), ((VideoDetailActivity) AppDriver.startNext()).mVideoBean.getRid());
    }
}
