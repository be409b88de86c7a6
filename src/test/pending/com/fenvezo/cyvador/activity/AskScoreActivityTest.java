package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
 * (Waits here, outside the test sources, for the mine area's SignIn helper and account routes to
 * reach main; then it moves to src/test/java, replacing the one there if any. It passed against
 * them.)
 * <p>
 * Asking for a score from the request list, and finding it among my requests.
 */
@RunWith(RobolectricTestRunner.class)
public class AskScoreActivityTest {

    private AskScoreActivity ask;

    @Before
    public void setUp() {
        StubServer.start();
        SignIn.as("13800000001");
        AskScoreListActivity list = AppDriver.open(RouterManager.getInstance().build("/app/ask_score_list"));
        list.mIvAskScore.performClick();
        ask = (AskScoreActivity) AppDriver.startNext();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void askedScoreIsListedAmongMine() {
        ask.mEdtScoreName.setText("菊次郎的夏天（四手联弹）");
        ask.mEdtScoreDesc.setText("久石让");
        ask.mTvSubmit.performClick();
        AppDriver.waitUntil("the request sent", () -> ask.isFinishing());

        MyAskScoreActivity mine = AppDriver.open(RouterManager.getInstance().build("/app/my_ask_score_list"));
        ScopeSeekFragment pending = (ScopeSeekFragment) mine.getSupportFragmentManager().getFragments().get(0);
        AppDriver.waitUntil("my requests", () -> !pending.scores.isEmpty());
        assertTrue(AppDriver.visibleTexts(mine).contains("求谱：菊次郎的夏天（四手联弹）"));
    }

    @Test
    public void requestWithoutANameIsRefused() {
        ask.mTvSubmit.performClick();
        AppDriver.waitUntil("the refusal", () -> ask.resultCallback.messageView.getText().length() > 0);
        assertFalse(ask.isFinishing());
    }
}
