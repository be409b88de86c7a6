package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;

import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsUtil;
import unnamed.RouterManager;

/**
 * The page-turn setting: the picked mode is saved for the score screens and the pedals' labels
 * follow it, also when the screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTurnActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void pickedModeIsSavedAndShown() {
        SettingTurnActivity turn = AppDriver.open(RouterManager.getInstance().build("/app/setting_turn"));
        assertEquals("上一页", turn.mTvPreviousPage.getText().toString());

        turn.mLlMode2.performClick();
        assertEquals(2, PrefsUtil.getInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 1));
        assertEquals("下一页", turn.mTvPreviousPage.getText().toString());
        assertEquals("下一页", turn.mTvNextPage.getText().toString());

        SettingTurnActivity again = AppDriver.open(RouterManager.getInstance().build("/app/setting_turn"));
        assertEquals("下一页", again.mTvPreviousPage.getText().toString());
        again.mLlMode1.performClick();
        assertEquals(1, PrefsUtil.getInt("KEY_CONFIG_FILE", "KEY_TURN_MODE", 2));
        assertEquals("上一页", again.mTvPreviousPage.getText().toString());
    }
}
