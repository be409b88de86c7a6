/*
 * Checks the topic list screen against home.json: page() finds the TopicFragment for a content
 * type once it has items, and rids() reduces its items to album ids for comparison. The test then
 * switches tabs, opens the first tile of type 1 and reads the album screen's visible texts; a
 * second test opens an unknown album id directly.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvezo.cyvador.fragment.TopicFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import unnamed.RouterManager;

/**
 * Topic albums by type and an album's page, against home.json (type 2: albums 1, 2, 5; type 1:
 * albums 3, 4).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    private static TopicFragment page(TopicActivity topics, int type) {
        // Waits for both the fragment's creation and its first load, since a pager may not create
        // a tab's fragment until it is shown; a fragment with no items yet does not count.
        AppDriver.waitUntil("page of type " + type, () -> topics.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TopicFragment && ((TopicFragment) f).contentType == type
                        && !((TopicFragment) f).items.isEmpty()));
        return (TopicFragment) topics.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicFragment && ((TopicFragment) f).contentType == type).findFirst().get();
    }

    private static List<Integer> rids(TopicFragment page) {
        return page.items.stream().map(t -> t.getRid()).collect(Collectors.toList());
    }

    @Test
    public void typesAreTabsAndAnAlbumOpens() {
        TopicActivity topics = AppDriver.open(RouterManager.getInstance().build("/app/topic"));
        assertEquals(java.util.Arrays.asList(1, 2, 5), rids(page(topics, 2)));

        // Tapping the tab strip's second child moves the pager to item 1, which holds type 1's
        // albums (3 and 4).
        topics.mStlTopic.getChildAt(1).performClick();
        assertEquals(1, topics.mVpTopic.getCurrentItem());
        TopicFragment second = page(topics, 1);
        assertEquals(java.util.Arrays.asList(3, 4), rids(second));
        // Only two albums of type 1 exist, so the list reports no further page.
        assertFalse(second.mRvList.hasMore);

        RecyclerView grid = second.mRvList;
        AppDriver.waitUntil("tiles", () -> grid.findViewHolderForAdapterPosition(0) != null);
        // The first tile of type 1 is album 3, whose two scores the next wait expects.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        TopicDetailActivity album = (TopicDetailActivity) AppDriver.startNext();
        assertEquals(3, album.mAlbumId);
        AppDriver.waitUntil("album", () -> album.topic != null && album.scoreList.size() == 2);
        List<String> texts = AppDriver.visibleTexts(album);
        assertTrue(texts.contains("古筝名曲"));
        assertTrue(texts.contains("国乐坊"));
        assertTrue(texts.contains("茉莉花"));
    }

    @Test
    public void missingAlbumShowsTheEmptyView() {
        // Album 99 is absent from home.json, so the screen shows its empty view with "暂无专辑".
        TopicDetailActivity album = AppDriver.open(RouterManager.getInstance().build("/app/topic/detail")
                .withInt("mAlbumId", 99));
        AppDriver.waitUntil("empty view", () -> album.mViewEmpty.getVisibility() == android.view.View.VISIBLE);
        assertTrue(AppDriver.visibleTexts(album).contains("暂无专辑"));
    }
}
