/*
 * Opens the low-battery warning through the router, checks that its tip string is among the
 * visible texts, and taps the warning image, after which the screen must be finishing.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertTrue;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.RouterManager;

/**
 * The low-battery warning shows its message and goes away on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryWarningActivityTest {

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void warningShowsAndTapClosesIt() {
        BatteryWarningActivity warning = AppDriver.open(RouterManager.getInstance().build("/app/battery_warning"));
        assertTrue(AppDriver.visibleTexts(warning).contains(warning.getString(R.string.battery_warning_tip)));

        warning.findViewById(R.id.iv_battery_warning).performClick();

        assertTrue(warning.isFinishing());
    }
}
