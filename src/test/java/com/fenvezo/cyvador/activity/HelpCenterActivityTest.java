/*
 * Opens the help centre by its route and waits for the stub server's three topics to be listed. It
 * then checks that tapping the first one starts a web screen whose url query parameter points at
 * the login help page.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    @Test
    public void topicsListAndOpenTheirPages() {
        HelpCenterActivity help = AppDriver.open(RouterManager.getInstance().build("/app/help_center"));
        AppDriver.waitUntil("the topics", () -> help.mRvList.getChildCount() == 3);
        assertEquals("如何登录和绑定手机号", help.helpList.get(0).getTitle());
        // hasMore is false because the three topics are the whole list, so the list offers no
        // further page.
        assertFalse(help.mRvList.hasMore);

        help.mRvList.getChildAt(0).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The topic's address travels encoded in the url query parameter of the started screen's
        // data URI; getQueryParameter decodes it before the suffix check.
        assertTrue(Uri.parse(web.getData().toString()).getQueryParameter("url").endsWith("/h5/help_login"));
    }
}
