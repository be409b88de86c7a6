/*
 * Signs in against the stub server, opens the request list and taps its ask button to reach the
 * ask form each test works on. One test checks the second category, enters a name and a
 * description and submits, then opens my requests from the list's title button to find the request
 * with its category in the first tab. The other submits an empty form and expects a refusal
 * message while the form stays open.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * Asking for a score from the request list, under a category of the score library (score.json),
 * and finding it among my requests.
 */
@RunWith(RobolectricTestRunner.class)
public class AskScoreActivityTest {

    private AskScoreListActivity list;
    private AskScoreActivity ask;

    @Before
    public void setUp() {
        StubServer.start();
        SignIn.as("13800000001");
        list = AppDriver.open(RouterManager.getInstance().build("/app/ask_score_list"));
        list.mIvAskScore.performClick();
        ask = (AskScoreActivity) AppDriver.startNext();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void askedScoreIsListedAmongMineUnderThePickedCategory() {
        // The score library on the stub server has four categories.
        AppDriver.waitUntil("the categories", () -> ask.cates.size() == 4);
        Views.layOut(ask.mRvCate).getChildAt(1).performClick();
        // A tapped category gets check 1 and the rest keep 0, so only one is picked at a time.
        assertEquals(1, ask.cates.get(1).getCheck());
        assertEquals(0, ask.cates.get(0).getCheck());
        ask.mEdtScoreName.setText("菊次郎的夏天（四手联弹）");
        ask.mEdtScoreDesc.setText("久石让");
        ask.mTvSubmit.performClick();
        // The form finishes only once the server has accepted the request.
        AppDriver.waitUntil("the request sent", () -> ask.isFinishing());

        list.findViewById(R.id.ll_title_right).performClick();
        MyAskScoreActivity mine = (MyAskScoreActivity) AppDriver.startNext();
        // Fragment 0 is the pending tab.
        ScopeSeekFragment pending = (ScopeSeekFragment) mine.getSupportFragmentManager().getFragments().get(0);
        AppDriver.waitUntil("my requests", () -> !pending.scores.isEmpty());
        assertTrue(AppDriver.visibleTexts(mine).contains("求谱：菊次郎的夏天（四手联弹）"));
        // Category 1, picked above, is 吉他.
        assertTrue(AppDriver.visibleTexts(mine).contains("吉他"));
    }

    @Test
    public void requestWithoutANameIsRefused() {
        ask.mTvSubmit.performClick();
        // The refusal appears as the loading dialog's message, not as a toast.
        AppDriver.waitUntil("the refusal", () -> ask.loadingDialog.messageView.getText().length() > 0);
        assertFalse(ask.isFinishing());
    }
}
