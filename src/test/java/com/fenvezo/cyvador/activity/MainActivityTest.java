/*
 * Exercises the main screen, started directly by intent: switching its four tabs, the double back
 * to quit, the unread badge after a login event, the update download and install, and the
 * Bluetooth pedal. The test registers itself on the event bus in setUp and records each
 * MessageEvent key, so page turns and disconnects can be checked as events. tearDown unregisters
 * it and clears the BLE manager, its devices in range and the ready flag, which these tests share.
 * pedal places a device with the pedal's advertisement in range before the screen opens, and
 * reportedPedals asks the stub server which addresses the app reported.
 */
package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.fragment.ScoreLocalTabFragment;
import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.BleState;
import unnamed.CommonRepository;
import unnamed.EventBusUtils;
import unnamed.LoadingObserver;
import unnamed.MessageEvent;
import unnamed.PrefsUtil;
import unnamed.RouterManager;

/**
 * The main screen: its tabs, leaving it, the unread badge, the update, and the page-turn pedal.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The advertisement the pedal sends, with the marker MainActivity looks for.
     */
    static final byte[] PEDAL_RECORD = hex("0201060870656e6779696e");

    /**
     * The Robolectric application, used for intents, files and the started-activity record.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the keys of MessageEvents posted while this test is registered; onEvent has the
     * default posting mode, so it adds them on the posting thread.
     */
    private final List<String> events = new ArrayList<>();
    private String baseUrl;

    @Before
    public void setUp() {
        baseUrl = StubServer.start();
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
        // The BLE manager and its in-range list are shared across tests, so both are reset to keep
        // one test's pedals out of the next.
        BleManager.getInstance().destroy();
        BleManager.getInstance().devicesInRange.clear();
        BleState.setReady(false);
        AppDriver.resetRouter();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getKey());
    }

    static byte[] hex(String hex) {
        // Each pair of hex digits becomes one byte, so a string of length 2n gives n bytes; for
        // example, "0a1b" gives 10 and 27, and "ff" casts to -1. An odd trailing digit is dropped,
        // and a non-hex digit throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * A pedal in range of the stand-in Bluetooth.
     */
    public static BleDevice pedal(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // PEDAL_RECORD is attached as the device's scan record, and the device is added to
        // devicesInRange so it is in range before the screen looks for pedals.
        BleDevice pedal = new BleDevice(device, PEDAL_RECORD);
        BleManager.getInstance().devicesInRange.add(pedal);
        return pedal;
    }

    /**
     * The class a route leads to.
     */
    static Class<?> routeClass(String path) {
        Postcard postcard = RouterManager.getInstance().build(path);
        // LogisticsCenter.completion fills the postcard from ARouter's route table, and
        // getDestination gives the class only after that.
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }

    private MainActivity openMain() {
        return (MainActivity) AppDriver.start(new Intent(app, MainActivity.class));
    }

    private List<String> reportedPedals() {
        List<String> reported = new ArrayList<>();
        // reportDevice is called with the key report-check, and its success data, the list of
        // reported addresses, is copied out; the wait ends once that list is non-empty.
        CommonRepository.getInstance().reportDevice(new LoadingObserver<Object>(app) {
            @Override
            public void onSuccess(Object data) {
                reported.addAll((List<String>) data);
            }
        }, "report-check");
        AppDriver.waitUntil("the pedals reported", () -> !reported.isEmpty());
        return reported;
    }

    @Test
    public void tabsSwitchToTheirRoutesFragments() {
        MainActivity main = openMain();
        String[] routes = {"/app/main_tab_fragment", "/app/score_lib_tab_fragment",
                "/app/score_local_tab_fragment", "/app/mine_tab_fragment"};
        int[] tabs = {R.id.tv_main, R.id.iv_score, R.id.tv_circle, R.id.iv_mine};
        // Tabs are clicked from the last back to the first. After each click the looper and
        // pending transactions run, so the shown fragment has settled before the visible ones are
        // counted.
        for (int i = 3; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            ShadowLooper.idleMainLooper();
            main.getSupportFragmentManager().executePendingTransactions();
            // Exactly one fragment may be visible, and its class must be the one the tab's route
            // resolves to.
            int visible = 0;
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    visible++;
                    assertEquals(routeClass(routes[i]), fragment.getClass());
                }
            }
            assertEquals(1, visible);
        }
        // After all four tabs have been visited the manager must hold four of the app's own
        // fragments; other package names are skipped so library fragments are not counted.
        int tabFragments = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getName().startsWith("com.fenvezo.cyvador.")) {
                tabFragments++;
            }
        }
        assertEquals(4, tabFragments);
    }

    @Test
    public void backTwiceQuits() {
        MainActivity main = openMain();
        // The same down event is sent twice: the first shows the hint toast and keeps the screen,
        // and the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.msg_on_key_back_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginShowsTheUnreadBadge() {
        MainActivity main = openMain();
        assertEquals(View.GONE, main.mTvMsgNum.getVisibility());
        // A token is stored in preferences before the login event is posted, and the stub then
        // answers the badge with 5 unread.
        TokenBean token = new TokenBean();
        token.token = "start-badge";
        PrefsUtil.putObject(TokenBean.class.getName(), token);

        EventBusUtils.post(new MessageEvent("KEY_ACTION_LOGIN_SUCCESS", null));

        AppDriver.waitUntil("the badge", () -> main.mTvMsgNum.getVisibility() == View.VISIBLE);
        assertEquals("5", main.mTvMsgNum.getText().toString());
    }

    @Test
    public void updatePromptDownloadsAndInstallsTheNewVersion() throws Exception {
        MainActivity main = openMain();
        // The update check starts with the screen, so the test waits for its dialog instead of
        // opening it.
        AppDriver.waitUntil("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.msg_update_hint), shadowOf(prompt).getMessage().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        // The assignment inside the condition keeps the first started activity found, since
        // getNextStartedActivity removes what it returns.
        AppDriver.waitUntil("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertFalse(main.mProgressDialog.isShowing());
        // The download is saved as download/<package>.apk under the app's external files folder,
        // and its bytes must match the file the stub server serves.
        File apk = new File(app.getExternalFilesDir(null), "download/" + app.getPackageName() + ".apk");
        assertEquals(new String(Files.readAllBytes(new File("stubs/server/data/files/cyvador-1.1.apk").toPath()), StandardCharsets.UTF_8),
                new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void lastPedalReconnectsTurnsPagesAndWarnsOnceOfLowBattery() {
        // The saved address names the pedal used last, and the other pedal is added to the list
        // first, so connecting the first device found would fail the report checks.
        PrefsUtil.put("KEY_CONFIG_FILE", "KEY_ACTION_UPDATE_MAC_ADDRESS", "AA:BB:CC:00:00:01");
        pedal("AA:BB:CC:00:00:02", "cyvador-other");
        pedal("AA:BB:CC:00:00:01", "cyvador-mine");
        MainActivity main = openMain();

        AppDriver.waitUntil("the pedal connected", BleState::isReady);
        assertTrue(reportedPedals().contains("AA:BB:CC:00:00:01"));
        assertFalse(reportedPedals().contains("AA:BB:CC:00:00:02"));

        // 'K' 'L' sum CR LF: turn left; then battery low twice
        BleManager.getInstance().deliver("AA:BB:CC:00:00:01", new byte[]{75, 76, (byte) 174, 13, 10});
        byte[] low = {66, 76, 0, 0, (byte) 165, 13, 10};
        BleManager.getInstance().deliver("AA:BB:CC:00:00:01", low);
        AppDriver.waitUntil("the turn", () -> events.contains("KEY_ACTION_TURN_LEFT"));
        // The low-battery frame opens BatteryWarningActivity, and after 1.5 seconds of looper time
        // the warn sound must have played from the presenter's sound pool.
        assertTrue(AppDriver.startNext() instanceof BatteryWarningActivity);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(main.presenter.soundPlayer.soundPool).wasResourcePlayed(R.raw.warn));

        // The same frame delivered again must open no screen, because the warning is given only
        // once.
        BleManager.getInstance().deliver("AA:BB:CC:00:00:01", low);
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aDroppedPedalIsReconnectedWhileTheMainScreenIsShown() {
        PrefsUtil.put("KEY_CONFIG_FILE", "KEY_ACTION_UPDATE_MAC_ADDRESS", "AA:BB:CC:00:00:01");
        pedal("AA:BB:CC:00:00:01", "cyvador-mine");
        MainActivity main = openMain();
        // Switching to the local scores tab puts its BLE label on screen, where it is read after
        // the reconnect.
        main.findViewById(R.id.tv_circle).performClick();
        AppDriver.waitUntil("the pedal connected", BleState::isReady);

        // The link drops.
        BleManager.getInstance().disconnectAllDevice();
        // The event is asserted without waiting, so it must already be posted when
        // disconnectAllDevice returns.
        assertTrue(events.contains("KEY_ACTION_DISCONNECT_DEVICE"));
        AppDriver.waitUntil("the pedal connected again", BleState::isReady);
        ScoreLocalTabFragment local = (ScoreLocalTabFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ScoreLocalTabFragment).findFirst().get();
        assertEquals("已连接翻页器", local.mTvBle.getText().toString());
    }

    @Test
    public void pedalPickedInTheDeviceListIsConnectedAndKept() {
        // The connect permission is granted up front, so the device list runs without a permission
        // prompt.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        pedal("AA:BB:CC:00:00:03", "cyvador-new");
        MainActivity main = openMain();
        DeviceListActivity list = AppDriver.open(RouterManager.getInstance().build("/app/device_list"));
        // The list covers the main screen, which stops its own scan; the list's waits for that.
        main.onStop();
        // Three seconds of looper time let the list's own scan run once the main screen has
        // stopped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        AppDriver.waitUntil("the pedal listed", () -> list.devices.size() == 1);
        // The RecyclerView is measured and laid out by hand at 1080 by 1920 so that its first row
        // exists as a child to click.
        list.mRvDevice.measure(0, 0);
        list.mRvDevice.layout(0, 0, 1080, 1920);
        list.mRvDevice.getChildAt(0).findViewById(R.id.tv_link).performClick();

        AppDriver.waitUntil("the list closed", list::isFinishing);
        assertEquals(list.getString(R.string.device_connect_success), ShadowToast.getTextOfLatestToast());
        // The picked address is stored under the same key the reconnect tests preset, which makes
        // it the pedal reconnected to on a later start.
        assertEquals("AA:BB:CC:00:00:03", PrefsUtil.getString("KEY_CONFIG_FILE", "KEY_ACTION_UPDATE_MAC_ADDRESS"));
        assertTrue(reportedPedals().contains("AA:BB:CC:00:00:03"));
        assertNotNull(main);
    }
}
