package com.fenvezo.cyvador;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvador.metronome.service.MetronomeService;
import com.fenvezo.cyvador.activity.LoadingActivity;
import com.fenvezo.cyvador.activity.MainActivityTest;
import com.fenvezo.cyvador.service.MusicService;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import unnamed.RouterManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): starts the server stand-in, runs the app from its launcher
 * activity, does the host's part (grants the permissions it asks for, lets time pass) and prints
 * each screen it reaches with its visible texts. Options: -Dpress=TEXT taps the view showing that
 * text on the screen reached; -Droute=/path then opens that route; -Dpedal=NAME puts a page-turn
 * pedal of that name in range of the Bluetooth stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStart {

    @After
    public void tearDown() {
        AppDriver.resetRouter();
    }

    @Test
    public void run() {
        System.out.println("Server stand-in: " + StubServer.start());
        // The host's part: the services the screens bind to.
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : Arrays.asList(MetronomeService.class, MusicService.class)) {
            Service service = Robolectric.buildService(type).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type), service.onBind(null));
        }
        String pedal = System.getProperty("pedal");
        if (pedal != null && !pedal.isEmpty()) {
            // A page-turn pedal of that name in range of the stand-in Bluetooth, which the user lets
            // the app reach.
            MainActivityTest.pedal("00:11:22:33:44:55", pedal);
            shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        LoadingActivity loading = (LoadingActivity) AppDriver.start(launcher);
        AppDriver.waitUntil("every permission granted", () -> !AppDriver.grantRequestedPermissions(loading) && loading.jumped);
        System.out.println("Granted the permissions asked for");
        Activity screen = loading;
        print(screen);
        screen = AppDriver.startNext();
        print(screen);

        String press = System.getProperty("press");
        if (press != null && !press.isEmpty()) {
            View view = find(screen.getWindow().getDecorView(), press);
            if (view == null) {
                throw new AssertionError("No view shows \"" + press + "\"");
            }
            System.out.println("Pressed \"" + press + "\"");
            view.performClick();
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
                screen = AppDriver.startNext();
            }
            print(screen);
        }
        String route = System.getProperty("route");
        if (route != null && !route.isEmpty()) {
            System.out.println("Route " + route);
            AppDriver.cover(screen);
            Activity opened = AppDriver.open(RouterManager.getInstance().build(route));
            // Lets the screen's timers run (a Bluetooth scan reports after ten seconds).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            print(opened);
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppDriver.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // The tap lands on the text; the listener may sit on a container around it.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
