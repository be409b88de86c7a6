/*
 * Follows a first run from the launcher into the guide and pages to the last of its four pictures.
 * It checks that the enter button there closes the guide, starts the main screen and records the
 * guide version as current.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.SessionUtils;

/**
 * The guide on a first run: four pictures with their dots, and the way on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void firstRunShowsTheGuideWhichLeadsOnToMainOnce() {
        // No guide version is saved beforehand, unlike LoadingActivityTest's main-screen cases, so
        // the launcher takes the first-run branch.
        LoadingActivityTest.launch();
        Activity next = AppDriver.startNext();
        assertTrue(next instanceof GuideActivity);
        GuideActivity guide = (GuideActivity) next;
        assertEquals(4, guide.mVpGuide.getAdapter().getCount());

        // With smoothScroll false the pager jumps straight to index 3; the test waits on the
        // indicator's currentIndex to confirm the page change has reached it.
        guide.mVpGuide.setCurrentItem(3, false);
        AppDriver.waitUntil("the last page", () -> guide.mFlowIndicator.currentIndex == 3);
        // Every page layout holds a btn_enter view, and the loop keeps a visible one; if none is
        // visible, enter stays null and the click fails the test with a NullPointerException.
        View enter = null;
        for (int i = 0; i < guide.mVpGuide.getChildCount(); i++) {
            View button = guide.mVpGuide.getChildAt(i).findViewById(R.id.btn_enter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();

        assertTrue(guide.isFinishing());
        assertTrue(AppDriver.startNext() instanceof MainActivity);
        assertFalse(SessionUtils.isGuidingVersionOutdated());
    }
}
