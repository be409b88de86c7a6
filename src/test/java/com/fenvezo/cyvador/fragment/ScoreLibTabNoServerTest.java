/*
 * Checks that the score library tab shows its network error view when the base URL points at a
 * closed port, and that tapping the view retries and fails again. The base URL system property is
 * set only around building the tab and is restored in finally.
 */
package com.fenvezo.cyvador.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;

import unnamed.RouterManager;
import unnamed.UrlConfig;

/**
 * The score library tab with no server. instrumentedPackages (a name no other test uses) only
 * gives this class a sandbox of its own, whose RetrofitClient reads a base URL where nothing
 * listens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.fenvezo.cyvador.scorelibnoserver")
public class ScoreLibTabNoServerTest {

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void errorViewRetriesWhenTapped() throws IOException {
        int port;
        // Port 0 asks the system for a free port; closing the socket right away leaves nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String previous = System.getProperty(UrlConfig.BASE_URL_PROPERTY);
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScoreLibTabFragment tab;
        try {
            tab = (ScoreLibTabFragment) RouterManager.getInstance().build("/app/score_lib_tab_fragment").navigation();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            AppDriver.waitUntil("the error view", () -> tab.mViewEmpty.getVisibility() == View.VISIBLE);
        } finally {
            // Restores or clears the property even if the wait fails, so later tests in the same
            // JVM see their own base URL.
            if (previous == null) {
                System.clearProperty(UrlConfig.BASE_URL_PROPERTY);
            } else {
                System.setProperty(UrlConfig.BASE_URL_PROPERTY, previous);
            }
        }
        assertTrue(AppDriver.visibleTexts(host).contains(host.getString(R.string.network_error)));

        tab.mViewEmpty.performClick();
        // The tap hides the error view at once while the retry runs; the view reappears when that
        // request fails too.
        assertEquals(View.GONE, tab.mViewEmpty.getVisibility());
        AppDriver.waitUntil("the error view again", () -> tab.mViewEmpty.getVisibility() == View.VISIBLE);
    }
}
