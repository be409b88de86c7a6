/*
 * Opens the page-turn setting through its router path and switches between its two modes. Each
 * switch checks the stored KEY_TURN_MODE value and the pedal labels. The last test follows the
 * title bar's right button to a guide link built on StubServer's base URL.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsUtil;
import unnamed.RouterManager;

/**
 * The page-turn setting: the picked mode is saved for the score screens and the pedals' labels
 * follow it, also when the screen opens again; the title bar's book opens the user guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTurnActivityTest {

    /**
     * The base URL that StubServer.start returns; the guide link is expected to be built on it.
     */
    private String baseUrl;

    @Before
    public void setUp() {
        baseUrl = StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void pickedModeIsSavedAndShown() {
        SettingTurnActivity turn = AppDriver.open(RouterManager.getInstance().build("/app/setting_turn"));
        // Mode 1 is in effect at first, so the previous pedal reads 上一页.
        assertEquals("上一页", turn.mTvPreviousPage.getText().toString());

        turn.mLlMode2.performClick();
        // The default passed differs from the expected value, so this cannot pass on a missing
        // key; the same holds below with the defaults swapped.
        assertEquals(2, PrefsUtil.getInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 1));
        // In mode 2 both pedals read 下一页.
        assertEquals("下一页", turn.mTvPreviousPage.getText().toString());
        assertEquals("下一页", turn.mTvNextPage.getText().toString());

        SettingTurnActivity again = AppDriver.open(RouterManager.getInstance().build("/app/setting_turn"));
        // A fresh screen reads the saved mode back.
        assertEquals("下一页", again.mTvPreviousPage.getText().toString());
        again.mLlMode1.performClick();
        assertEquals(1, PrefsUtil.getInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 2));
        assertEquals("上一页", again.mTvPreviousPage.getText().toString());
    }

    @Test
    public void guideButtonOpensTheUserGuidePage() {
        SettingTurnActivity turn = AppDriver.open(RouterManager.getInstance().build("/app/setting_turn"));
        turn.findViewById(R.id.ll_title_right).performClick();

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri link = web.getData();
        assertEquals("fenvezo://web", link.getScheme() + "://" + link.getHost());
        assertEquals(baseUrl + "h5/user_guide", link.getQueryParameter("url"));
        assertEquals("使用指南", link.getQueryParameter("title"));
    }
}
