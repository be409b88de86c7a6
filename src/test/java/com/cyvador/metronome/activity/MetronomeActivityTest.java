/*
 * Robolectric tests drive MetronomeActivity, opened through the router, with a real
 * MetronomeService bound to it. setUp builds a fresh service and screen for each test. tearDown
 * stops the ticking and resets the router, so no test inherits the last one's state. The checks
 * read the screen's text, the values saved through PrefsUtil, and the service's fields directly.
 */
package com.cyvador.metronome.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvador.metronome.R;
import com.cyvador.metronome.service.MetronomeService;
import com.fenvezo.cyvador.support.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.PrefsUtil;
import unnamed.RouterManager;

/**
 * The metronome: tempo by steps, by holding and by typing (kept within 1..208), the time
 * signature, and ticking with the downbeat accented, which goes on after the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MetronomeActivityTest {

    private MetronomeService service;
    private MetronomeActivity screen;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: the service the screen binds to.
        service = Robolectric.buildService(MetronomeService.class).create().get();
        // Robolectric answers the screen's bindService for this component with this binder. The
        // screen therefore talks to the very service instance the tests inspect.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MetronomeService.class), service.onBind(null));
        screen = AppDriver.open(RouterManager.getInstance().build("/metronome/main"));
        // Binding completes asynchronously, so the tests wait for it before touching
        // screen.service.
        AppDriver.waitUntil("the service bound", () -> screen.service != null);
    }

    @After
    public void tearDown() {
        // Stops the ticking so it does not carry on past this test.
        service.stopTicking();
        AppDriver.resetRouter();
    }

    private String tempoShown() {
        return screen.mTvNum.getText().toString();
    }

    /**
     * A depth-first search that returns the first view of the type, or null. The tests use it to
     * reach controls inside dialogs by type alone.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void typeTempo(String text) {
        screen.mTvNum.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work posted by the positive button finish before the
        // display is checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tempoStepsHoldsAndTypedValuesStayWithinBounds() {
        assertEquals("60", tempoShown());
        screen.mIvAdd.performClick();
        assertEquals("61", tempoShown());
        screen.mIvMinus.performClick();
        screen.mIvMinus.performClick();
        // From 61, two steps down give 59.
        assertEquals("59", tempoShown());

        // Held until the tempo has gone up twice, then let go.
        screen.mTvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 61 is two steps above 59, which is where the hold is released.
                if (s.toString().equals("61")) {
                    screen.mIvAdd.setPressed(false);
                    // Robolectric's clock lets the holding thread run without pauses: what it
                    // queued beyond a real hold's pace is dropped.
                    screen.mIvAdd.handler.removeMessages(1);
                }
            }
        });
        screen.mIvAdd.setPressed(true);
        // The pressed state is set first; the wait below ends once the watcher clears it.
        screen.mIvAdd.performLongClick();
        AppDriver.waitUntil("the tempo repeating", () -> !screen.mIvAdd.isPressed());
        // The check uses at least 61 rather than exactly 61, because steps already queued before
        // the messages were removed may still land.
        assertTrue(Integer.parseInt(tempoShown()) >= 61);

        typeTempo("300");
        assertEquals("208", tempoShown());
        // An eleven-digit value, beyond the int range, also ends at 208 instead of failing.
        typeTempo("99999999999");
        assertEquals("208", tempoShown());
        screen.mIvAdd.performClick();
        assertEquals("208", tempoShown());
        // 0 is raised to the minimum of 1, and stepping down from 1 stays at 1.
        typeTempo("0");
        assertEquals("1", tempoShown());
        screen.mIvMinus.performClick();
        assertEquals("1", tempoShown());
        // The lookup's default of 60 is returned only when nothing was saved, so reading 1 shows
        // the last tempo was written.
        assertEquals(1, PrefsUtil.getInt("METRONOME_FILE_NAME", "metronomeSpeed", 60));
    }

    @Test
    public void pickedMeterSetsTheBeatsAndIsKept() {
        assertEquals("4/4", screen.mTvMeter.getText().toString());
        assertEquals(4, screen.llMetronome.getChildCount());

        screen.mTvMeter.performClick();
        RecyclerView meters = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), RecyclerView.class);
        // A RecyclerView creates no rows until it is measured and laid out. This explicit pass is
        // what makes getChildAt(8) exist.
        meters.measure(0, 0);
        meters.layout(0, 0, 1080, 1920);
        meters.getChildAt(8).performClick();

        assertEquals("3/4", screen.mTvMeter.getText().toString());
        assertEquals(3, screen.llMetronome.getChildCount());
        // The default of 9 differs from the expected 8, so a match proves position 8 was saved.
        assertEquals(8, PrefsUtil.getInt("METRONOME_FILE_NAME", "meterPosition", 9));
    }

    @Test
    public void playTicksWithTheDownbeatAccentedAndStopEndsIt() {
        screen.mIvPlay.performClick();
        assertTrue(service.isRunning());
        // Advances the main looper's clock by 2.5 s so scheduled ticks can run, then waits for at
        // least two beats.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        AppDriver.waitUntil("beats", () -> service.currentBeat >= 2);

        // Both sounds having played shows the accented downbeat and the other beats each sounded.
        assertTrue(shadowOf(service.soundPlayer.soundPool).wasResourcePlayed(R.raw.metronome_high));
        assertTrue(shadowOf(service.soundPlayer.soundPool).wasResourcePlayed(R.raw.metronome_low));

        screen.mIvPlay.performClick();
        assertFalse(service.isRunning());
    }

    @Test
    public void tickingGoesOnAfterTheScreenCloses() {
        // A screen of this test's own, so that it can be ended as the system ends a finished one.
        Application app = RuntimeEnvironment.getApplication();
        RouterManager.getInstance().build("/metronome/main").navigation();
        Intent[] intent = new Intent[1];
        // The router starts the screen by an intent. Capturing that intent lets the test build the
        // activity under its own controller, so it can drive the lifecycle itself.
        AppDriver.waitUntil("the screen asked for", () -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<MetronomeActivity> closing = Robolectric.buildActivity(MetronomeActivity.class, intent[0]).setup();
        AppDriver.waitUntil("the service bound", () -> closing.get().service != null);

        closing.get().mIvPlay.performClick();
        closing.get().findViewById(R.id.ll_title_left).performClick();
        assertTrue(closing.get().isFinishing());
        // Takes the screen through pause, stop and destroy, as the system does with a finished
        // activity.
        closing.pause().stop().destroy();

        int beats = service.currentBeat;
        // New beats after the destroy show the service kept ticking without the screen.
        AppDriver.waitUntil("beats after closing", () -> service.currentBeat > beats);
        assertTrue(service.isRunning());
        assertFalse(shadowOf(service).isStoppedBySelf());
        // The service neither stopped itself nor was stopped by the app.
        assertEquals(null, shadowOf(app).getNextStoppedService());
    }
}
