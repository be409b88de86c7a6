package com.fenvezo.cyvador.support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for tests and for the program's start: runs the main looper while the
 * app's background work (router interceptors, network, disk) finishes, creates the screens the app
 * asks to start, and answers permission requests.
 */
public final class AppDriver {

    private AppDriver() {
    }

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    /**
     * Runs main-looper tasks until the condition holds; fails after 10 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Navigates through the router and returns the screen it opens. Interceptors run on the
     * router's threads, so the screen is started once they let the route through.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Postcard postcard) {
        postcard.navigation();
        return (T) startNext();
    }

    /**
     * Waits for the app to ask for a screen and creates it, as the system would.
     */
    public static Activity startNext() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // The system's permission dialogs are answered by grantRequestedPermissions, not started.
        waitUntil("a started activity", () -> {
            do {
                next[0] = shadowOf(app).getNextStartedActivity();
            } while (next[0] != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
            return next[0] != null;
        });
        return start(next[0]);
    }

    /**
     * Creates, starts and resumes the screen an intent names.
     */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            STARTED.add(controller);
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Pauses and stops a screen this driver started, as the system does when another screen
     * covers it.
     */
    public static void cover(Activity activity) {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (controller.get() == activity) {
                controller.pause().stop();
            }
        }
    }

    /**
     * Grants the runtime permissions the screen asked for, as a user tapping "allow" would.
     * Returns false when no request is waiting for an answer.
     */
    public static boolean grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || Arrays.stream(request.requestedPermissions).allMatch(
                p -> activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED)) {
            return false;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // The system clears the activity's "request in flight" flag when it answers; otherwise
        // the activity cancels the next request at once.
        ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
        return true;
    }

    /**
     * The texts the screen shows, in layout order.
     */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * ARouter, the event bus and FileProvider keep state in statics, which outlive a test's
     * Application and its screens: clears them so the next test's Application starts the router
     * again and no screen of this test hears the next test's events or hands out its folders.
     * The screens it started are closed, so none of them lays out or answers late replies while
     * the next test sets up.
     */
    public static void resetRouter() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            controller.close();
        }
        STARTED.clear();
        ARouter.getInstance().destroy();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }
}
