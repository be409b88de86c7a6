/*
 * Opens My Messages from the Mine tab as a signed-in user and checks the category tabs. Each tab
 * is a MsgFragment bound to a category rid. Tapping a message starts a screen chosen by its type:
 * a web address, a news article or a score detail. page finds the fragment for a category and
 * waits until its list has rows; tap clicks a row and waits for the intent that click started.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.MineFragmentTest;
import com.fenvezo.cyvador.fragment.MsgFragment;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    /**
     * The fragment is found by its mMsgCateBean rid, not by tab position, and polling continues
     * until its list has a child for tap to click.
     */
    private static MsgFragment page(MyMsgActivity messages, int cateId) {
        MsgFragment[] page = new MsgFragment[1];
        AppDriver.waitUntil("the messages of category " + cateId, () -> {
            page[0] = (MsgFragment) messages.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MsgFragment && ((MsgFragment) f).mMsgCateBean.getRid() == cateId)
                    .findFirst().orElse(null);
            return page[0] != null && page[0].mRvList.getChildCount() > 0;
        });
        return page[0];
    }

    /**
     * row indexes laid-out children, which equals the adapter position only while the list is at
     * its top.
     */
    private static Intent tap(MsgFragment page, int row) {
        page.mRvList.getChildAt(row).performClick();
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("the opened message", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void categoriesListMessagesThatOpenByType() {
        SignIn.as("13900000051");
        MineFragmentTest.openMine().getView().findViewById(R.id.ll_my_msg).performClick();
        MyMsgActivity messages = (MyMsgActivity) AppDriver.startNext();
        AppDriver.waitUntil("the category tabs", () -> messages.mVpVideo.getAdapter() != null);
        assertTrue(AppDriver.visibleTexts(messages).containsAll(java.util.Arrays.asList("系统通知", "活动消息")));

        // Category 1 holds three messages. Row 0 opens a URI carrying the user-guide path
        // percent-encoded, with / as %2F, and row 1 opens the news article with id 1.
        MsgFragment system = page(messages, 1);
        assertEquals(3, system.msgList.size());
        assertEquals("欢迎使用", system.msgList.get(0).getTitle());
        assertTrue(tap(system, 0).getData().toString().contains("h5%2Fuser_guide"));
        Intent news = tap(system, 1);
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("KEY_INFO_ID"));

        // Category 2 is on the pager's second page, and its first message opens score 1.
        messages.mVpVideo.setCurrentItem(1);
        Intent score = tap(page(messages, 2), 0);
        assertEquals("com.fenvezo.cyvador.activity.ScoreDetailActivity", score.getComponent().getClassName());
        assertEquals("1", score.getStringExtra("mScoreId"));
    }
}
