/*
 * Checks the local scores tab: its tab bar and pager stay in step, the search entry opens local
 * search, and the pedal entry follows BleState and the Bluetooth adapter. tearDown clears
 * BleState, resets the router and destroys BleManager after each test.
 */
package com.fenvezo.cyvador.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.clj.fastble.BleManager;
import com.fenvezo.cyvador.activity.DeviceListActivity;
import com.fenvezo.cyvador.activity.SearchLocalActivity;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.BleState;
import unnamed.EventBusUtils;
import unnamed.MessageEvent;

@RunWith(RobolectricTestRunner.class)
public class ScoreLocalTabFragmentTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        BleState.setReady(false);
        AppDriver.resetRouter();
        BleManager.getInstance().destroy();
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        ScoreLocalTabFragment tab = LocalScreens.openTab();
        assertTrue(AppDriver.visibleTexts(tab.requireActivity()).containsAll(java.util.List.of("图片曲谱", "PDF曲谱")));
        // Selection flows both ways: tapping a tab moves the pager, and setting the pager selects
        // the tab.
        tab.mStlScore.getChildAt(1).performClick();
        assertEquals(1, tab.mVpScore.getCurrentItem());
        tab.mVpScore.setCurrentItem(0);
        assertTrue(tab.mStlScore.getChildAt(0).isSelected());
    }

    @Test
    public void opensTheLocalScoreSearch() {
        ScoreLocalTabFragment tab = LocalScreens.openTab();
        tab.mTvSearch.performClick();
        assertTrue(AppDriver.startNext() instanceof SearchLocalActivity);
    }

    @Test
    public void showsThePedalStateAndAsksForBluetooth() {
        // BleState is set before the tab opens, so the label shows the connected text from the
        // start.
        BleState.setReady(true);
        ScoreLocalTabFragment tab = LocalScreens.openTab();
        assertEquals("已连接翻页器", tab.mTvBle.getText().toString());
        // The disconnect event arrives through EventBus, and the label changes once it is
        // delivered.
        EventBusUtils.post(new MessageEvent("KEY_ACTION_DISCONNECT_DEVICE", null));
        AppDriver.waitUntil("the pedal shown gone", () -> "未连接翻页器".equals(tab.mTvBle.getText().toString()));

        // With the adapter off, tapping the icon asks the system to enable Bluetooth and waits for
        // a result.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        tab.mIvBle.performClick();
        // The tap's debounce ends with the next main-looper turn.
        AppDriver.waitUntil("the tap handled", () -> true);
        Intent asked = shadowOf(tab.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.getAction());
        // Feeding back RESULT_OK makes the tab show its open_bluetooth_success toast.
        shadowOf(tab.requireActivity()).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.fenvezo.cyvador.R.string.open_bluetooth_success),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pedalEntryOpensTheDeviceListWhenBluetoothIsOn() {
        // With Bluetooth on, the pedal label goes straight to the device list.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ScoreLocalTabFragment tab = LocalScreens.openTab();
        tab.mTvBle.performClick();
        assertTrue(AppDriver.startNext() instanceof DeviceListActivity);
    }
}
