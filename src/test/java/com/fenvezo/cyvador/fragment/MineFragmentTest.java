/*
 * Drives the Mine tab of the main screen under Robolectric against the stub server and checks
 * which screen each entry opens. openMine builds the tab, and nextScreen reads the activity that
 * each tap asked for. Both tests walk ENTRIES in insertion order and pair every click with exactly
 * one nextScreen call. AppDriver.resetRouter runs after each test.
 */
package com.fenvezo.cyvador.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.activity.SignIn;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.RouterManager;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Each entry of the Mine tab and the screen it opens; the first eight are for signed-in users
     * only (LoginInterceptor).
     */
    private static final Map<Integer, String> ENTRIES = new LinkedHashMap<>();

    static {
        ENTRIES.put(R.id.iv_top_bg, "UserInfoActivity");
        ENTRIES.put(R.id.tv_collect, "MyCollectActivity");
        ENTRIES.put(R.id.iv_seek, "AskScoreListActivity");
        ENTRIES.put(R.id.iv_3, "MyOrderActivity");
        ENTRIES.put(R.id.iv_4, "DiskActivity");
        ENTRIES.put(R.id.ll_my_msg, "MyMsgActivity");
        ENTRIES.put(R.id.ll_my_address, "MyAddressActivity");
        ENTRIES.put(R.id.ll_feedback, "FeedbackActivity");
        ENTRIES.put(R.id.tv_money, "WalletActivity");
        ENTRIES.put(R.id.iv_1, "SettingTurnActivity");
        ENTRIES.put(R.id.iv_2, "MallActivity");
        ENTRIES.put(R.id.ll_service, "ServiceActivity");
        ENTRIES.put(R.id.ll_setting, "SettingActivity");
    }

    @Before
    public void startServer() {
        StubServer.start();
    }

    @After
    public void resetRouter() {
        AppDriver.resetRouter();
    }

    /**
     * The Mine tab of the main screen. Until the main screen is in the build, the tab's fragment
     * (from its route, as the main screen makes it) is shown in a bare host.
     */
    public static MineFragment openMine() {
        FragmentActivity host;
        try {
            // MainActivity is looked up by name, so this class compiles without it; when the class
            // exists, tapping iv_mine shows the fragment.
            host = (FragmentActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(),
                    Class.forName("com.fenvezo.cyvador.activity.MainActivity")));
            host.findViewById(R.id.iv_mine).performClick();
        } catch (ClassNotFoundException e) {
            // In the fallback, a plain FragmentActivity hosts the fragment built from the same
            // route. commitNow attaches it before the wait below starts.
            host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    (Fragment) RouterManager.getInstance().build("/app/mine_tab_fragment").navigation()).commitNow();
        }
        // The lambdas below can only capture effectively final locals, so they use this final copy
        // of host.
        FragmentActivity main = host;
        // The fragment may attach only after a looper turn, so this waits before the lookup; on an
        // empty list, get() on the Optional would throw.
        AppDriver.waitUntil("the Mine tab", () -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MineFragment));
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get();
    }

    /**
     * The screen the app asked for next (not started).
     */
    private static String nextScreen() {
        // The one-element array lets the lambda store the intent it polled. getNextStartedActivity
        // removes that intent from the queue, so each call sees only the newest start.
        Intent[] next = new Intent[1];
        AppDriver.waitUntil("a screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The greedy regex strips everything up to the last dot, so ".activity.MyOrderActivity"
        // becomes "MyOrderActivity", which matches the form of the ENTRIES values.
        return next[0].getComponent().getShortClassName().replaceFirst(".*\\.", "");
    }

    @Test
    public void signedInUserSeesTheProfileAndEveryEntryOpensItsScreen() {
        SignIn.as("13900000021");
        // Updates the profile on the stub server before the tab opens, so the tab's load carries
        // the nickname and sign checked below.
        SignIn.call("api/appUser/updateUserInfo?nickname=%E5%B0%8F%E7%BA%A2&sign=%E6%AF%8F%E5%A4%A9%E7%BB%83%E7%90%B4");
        MineFragment mine = openMine();
        // The nickname arrives asynchronously; the sign and balance are then read without a
        // further wait.
        AppDriver.waitUntil("the profile", () -> "小红".equals(mine.mTvNickName.getText().toString()));
        assertEquals("每天练琴", mine.mTvSign.getText().toString());
        assertEquals("100.0", mine.mTvMoney.getText().toString());

        for (Map.Entry<Integer, String> entry : ENTRIES.entrySet()) {
            // Each click must be followed by one nextScreen call, or the next assertion would read
            // the previous entry's intent.
            mine.getView().findViewById(entry.getKey()).performClick();
            assertEquals(entry.getValue(), nextScreen());
        }
    }

    @Test
    public void guestsGetLoginForTheSignedInEntriesOnly() {
        MineFragment mine = openMine();
        int i = 0;
        for (Map.Entry<Integer, String> entry : ENTRIES.entrySet()) {
            mine.getView().findViewById(entry.getKey()).performClick();
            // The first argument is the failure message. i++ < 8 holds for indices 0 to 7, whose
            // entries must open LoginActivity; later entries open their own screens even for a
            // guest.
            assertEquals(entry.getValue(), i++ < 8 ? "LoginActivity" : entry.getValue(), nextScreen());
        }
    }
}
