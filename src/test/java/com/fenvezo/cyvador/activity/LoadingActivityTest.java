/*
 * Starts the launcher activity with a MAIN intent and drives its permission flow through
 * Robolectric shadows. launch grants each request until the screen has jumped, launchAsking stops
 * at the first request, and deny feeds a refusal back through onRequestPermissionsResult and
 * returns the dialog that follows. The tests then follow where the launcher goes: the main screen
 * with its first tab, a skipped countdown, a retry, quitting or the app settings page. nextStarted
 * skips the permission-request intents that the shadow application also records, so assertions see
 * only the screens the launcher started itself.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import unnamed.SessionUtils;

/**
 * The program's start: the launcher asks for its permissions, counts down and opens the guide on
 * a first run, the main screen after it; a refused permission is asked again, or sends the user
 * to the app's settings or out.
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
        // The grant call runs inside the condition, so every check answers the latest request. The
        // wait ends only when grantRequestedPermissions returns false in the same check that finds
        // jumped set, which covers permissions asked one after another.
        AppDriver.waitUntil("every permission granted", () -> !AppDriver.grantRequestedPermissions(loading) && loading.jumped);
        return loading;
    }

    @Test
    public void launcherWithPermissionsGrantedEndsOnMainShowingItsFirstTab() {
        // Saving the guiding version first makes this a returning run, so the launcher heads for
        // the main screen rather than the guide.
        SessionUtils.saveGuidingVersion();
        LoadingActivity loading = launch();

        Activity next = AppDriver.startNext();

        assertTrue(next instanceof MainActivity);
        assertTrue(loading.isFinishing());
        MainActivity main = (MainActivity) next;
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // routeClass resolves the route through the router's table, so the check does not depend
        // on naming the fragment type here.
        assertEquals(MainActivityTest.routeClass("/app/main_tab_fragment"), shown.getClass());
        assertTrue(shown.isVisible());
        TextView home = main.findViewById(R.id.tv_main);
        // The selected first tab is recognised by its label being drawn in red_color.
        assertEquals(ContextCompat.getColor(main, R.color.red_color), home.getCurrentTextColor());
    }

    @Test
    public void tappingTheCountdownSkipsIt() {
        SessionUtils.saveGuidingVersion();
        LoadingActivity loading = launch();

        loading.findViewById(R.id.rpb_jump).performClick();
        AppDriver.waitUntil("the next screen asked for", () -> loading.isFinishing());

        // Skipping fills the progress bar to its max, and the next started activity is
        // MainActivity because the guide version was saved.
        assertTrue(loading.mRpbJump.progress == loading.mRpbJump.max);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backDoesNotLeaveTheSplash() {
        LoadingActivity loading = launch();
        // onBackPressed is called directly, and the splash must ignore it and stay open.
        loading.onBackPressed();
        assertFalse(loading.isFinishing());
    }

    /**
     * Starts the launcher as the system does and waits for its first permission request.
     */
    private static LoadingActivity launchAsking() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), LoadingActivity.class.getName());
        LoadingActivity loading = (LoadingActivity) AppDriver.start(intent);
        // Unlike launch, nothing is granted here, so the first request stays open for deny to
        // answer.
        AppDriver.waitUntil("a permission asked", () -> shadowOf(loading).getLastRequestedPermission() != null);
        return loading;
    }

    /**
     * Refuses the permission the screen asked for, as a user tapping "deny" would; askAgain false
     * is a refusal with "don't ask again". Returns the dialog the screen shows then.
     */
    private static AlertDialog deny(Activity activity, boolean askAgain) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Rationale true stands for a refusal that may be asked again, and false for "don't ask
        // again"; the tests below show these two leading to different dialogs.
        for (String permission : request.requestedPermissions) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        }
        // Denying in the shadow application keeps the permission state consistent with the denied
        // result array passed below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // The activity's mHasCurrentPermissionsRequest flag is cleared by reflection, as the
        // platform does when a request completes, so the screen's next requestPermissions call
        // counts as a new request.
        ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // The dialog is awaited because it may appear after the callback returns; the isShowing
        // check stops an earlier, dismissed dialog from being taken as the new one.
        AppDriver.waitUntil("the refusal's dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The next screen the launcher asked for, past the system's permission requests.
     */
    private static Intent nextStarted() {
        Intent next;
        // Each getNextStartedActivity call removes the entry it returns; permission-request
        // intents are dropped, and null means the launcher started nothing else.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    @Test
    public void refusedPermissionIsAskedAgainAndRefusedForGoodQuits() {
        LoadingActivity loading = launchAsking();
        ShadowActivity.PermissionsRequest first = shadowOf(loading).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(first.requestedPermissions));

        AlertDialog retry = deny(loading, true);
        // A refusal that may be asked again shows the write-external tip, and its negative button
        // asks again.
        assertEquals(loading.getString(R.string.permission_tip_write_external), shadowOf(retry).getMessage().toString());
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The same permission comes back, so the wait compares request objects rather than
        // permission names.
        AppDriver.waitUntil("the permission asked again", () -> shadowOf(loading).getLastRequestedPermission() != first);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(loading).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(retry.isShowing());

        // After "don't ask again" the screen shows the denied tip instead; its positive button
        // quits, so the launcher finishes, starts no next screen and never sets jumped.
        AlertDialog quit = deny(loading, false);
        assertEquals(loading.getString(R.string.permission_tip_permission_denied), shadowOf(quit).getMessage().toString());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click before the finishing check.
        ShadowLooper.idleMainLooper();
        assertTrue(loading.isFinishing());
        assertEquals(null, nextStarted());
        assertFalse(loading.jumped);
    }

    @Test
    public void permissionRefusedForGoodOpensTheAppSettings() {
        LoadingActivity loading = launchAsking();

        // Here the denied dialog's negative button is taken, which leads to the system's
        // application details page.
        deny(loading, false).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data must be a package: URI built from the app's own package name, and the launcher
        // finishes behind the settings page.
        assertEquals("package:" + loading.getPackageName(), settings.getData().toString());
        assertTrue(loading.isFinishing());
    }
}
