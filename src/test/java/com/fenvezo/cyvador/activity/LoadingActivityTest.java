package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SessionUtils;

/**
 * The program's start: the launcher asks for its permissions, counts down and opens the guide on
 * a first run, the main screen after it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    /**
     * Starts the launcher as the system does and grants each permission it asks for in turn.
     */
    static LoadingActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), LoadingActivity.class.getName());
        LoadingActivity loading = (LoadingActivity) AppDriver.start(intent);
        AppDriver.waitUntil("every permission granted", () -> !AppDriver.grantRequestedPermissions(loading) && loading.jumped);
        return loading;
    }

    @Test
    public void launcherWithPermissionsGrantedEndsOnMainShowingItsFirstTab() {
        SessionUtils.saveGuidingVersion();
        LoadingActivity loading = launch();

        Activity next = AppDriver.startNext();

        assertTrue(next instanceof MainActivity);
        assertTrue(loading.isFinishing());
        MainActivity main = (MainActivity) next;
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(MainActivityTest.routeClass("/app/main_tab_fragment"), shown.getClass());
        assertTrue(shown.isVisible());
        TextView home = main.findViewById(R.id.tv_main);
        assertEquals(ContextCompat.getColor(main, R.color.red_color), home.getCurrentTextColor());
    }

    @Test
    public void tappingTheCountdownSkipsIt() {
        SessionUtils.saveGuidingVersion();
        LoadingActivity loading = launch();

        loading.findViewById(R.id.rpb_jump).performClick();
        AppDriver.waitUntil("the next screen asked for", () -> loading.isFinishing());

        assertTrue(loading.mRpbJump.progress == loading.mRpbJump.max);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDoesNotLeaveTheSplash() {
        LoadingActivity loading = launch();
        loading.onBackPressed();
        assertFalse(loading.isFinishing());
    }
}
