/*
 * Checks how a tapped push notification picks the next screen: open() broadcasts the push SDK's
 * tap action with a JSON extra, then takes the activity the app asks to start. The JSON's type
 * picks the target and its data fills it in, while other actions and unknown types start nothing.
 * resetRouter runs after each test, so the router and any screens do not carry into the next one.
 */
package com.fenvezo.cyvador.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fenvezo.cyvador.activity.NewsDetailActivity;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    /**
     * What the push SDK broadcasts when the user taps a notification, and the screen it opens.
     */
    private Intent open(String extras) {
        Intent tapped = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        tapped.addCategory(app.getPackageName());
        tapped.setPackage(app.getPackageName());
        tapped.putExtra("cn.jpush.android.EXTRA", extras);
        app.sendBroadcast(tapped);
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes each start, so the lambda stores it in the one-element
        // array in order to return the same intent it matched.
        AppDriver.waitUntil("the pushed screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aTappedPushOpensWhatItNames() {
        assertEquals("com.fenvezo.cyvador.activity.ScoreDetailActivity", open("{\"type\":1,\"data\":\"3\"}").getComponent().getClassName());
        // Type 6 hands the data URL to a web screen opened by a URI, so the test checks only the
        // intent's data, not a component.
        assertTrue(open("{\"type\":6,\"data\":\"http://127.0.0.1/h5/share\"}").getData().toString().startsWith("fenvezo://web"));
        Intent news = open("{\"type\":9,\"data\":\"2\"}");
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("2", news.getStringExtra("KEY_INFO_ID"));
    }

    @Test
    public void otherPushesOpenNothing() {
        Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        received.setPackage(app.getPackageName());
        received.putExtra("cn.jpush.android.EXTRA", "{\"type\":9,\"data\":\"2\"}");
        app.sendBroadcast(received);
        Intent tappedUnknown = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        tappedUnknown.setPackage(app.getPackageName());
        tappedUnknown.putExtra("cn.jpush.android.EXTRA", "{\"type\":4,\"data\":\"2\"}");
        app.sendBroadcast(tappedUnknown);
        // A condition that is already true makes waitUntil idle the main looper once, which
        // delivers both broadcasts before the check.
        AppDriver.waitUntil("the broadcasts", () -> true);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
