/*
 * Opens everyone's score requests from the stub server and checks the two tabs: fragment 0 holds
 * pending requests and fragment 1 holds answered ones. Tapping the second child of the tab strip
 * moves the pager to page 1. The answered request carries its score's id, and tapping its row
 * opens the score detail with that id.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.ScopeSeekFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RouterManager;

/**
 * Everyone's score requests in two state tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AskScoreListActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        SignIn.as("13800000002");
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void requestsAreListedByState() {
        AskScoreListActivity list = AppDriver.open(RouterManager.getInstance().build("/app/ask_score_list"));
        ScopeSeekFragment pending = (ScopeSeekFragment) list.getSupportFragmentManager().getFragments().get(0);
        // At least two rather than exactly two, so more pending requests on the server don't break
        // the check.
        AppDriver.waitUntil("the pending requests", () -> pending.scores.size() >= 2);
        assertTrue(AppDriver.visibleTexts(list).contains("求谱：菊次郎的夏天"));

        // The tab strip's second child selects page 1.
        list.mTlVideo.getChildAt(1).performClick();
        assertEquals(1, list.mVpScoreSeek.getCurrentItem());
        ScopeSeekFragment done = (ScopeSeekFragment) list.getSupportFragmentManager().getFragments().get(1);
        AppDriver.waitUntil("the answered requests", () -> !done.scores.isEmpty());
        assertEquals("已完成", done.scores.get(0).getState());
        // The answered request points at score "2", which is what its row opens below.
        assertEquals("2", done.scores.get(0).getScoreId());
    }

    @Test
    public void answeredRequestOpensItsScore() {
        AskScoreListActivity list = AppDriver.open(RouterManager.getInstance().build("/app/ask_score_list"));
        list.mTlVideo.getChildAt(1).performClick();
        ScopeSeekFragment done = (ScopeSeekFragment) list.getSupportFragmentManager().getFragments().get(1);
        AppDriver.waitUntil("the answered requests", () -> !done.scores.isEmpty());
        // The list is laid out first so that a holder for position 0 exists.
        Views.layOut(done.mRvList).findViewHolderForAdapterPosition(0).itemView.performClick();
        ScoreDetailActivity detail = (ScoreDetailActivity) AppDriver.startNext();
        assertEquals("2", detail.mScoreId);
    }
}
