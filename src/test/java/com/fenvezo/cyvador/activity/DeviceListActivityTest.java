package com.fenvezo.cyvador.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.clj.fastble.BleManager;
import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.support.AppDriver;
import com.fenvezo.cyvador.support.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RouterManager;

/**
 * The pedal list: the title bar's right button scans again, without waiting for the running scan
 * to end.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

    @Before
    public void setUp() {
        StubServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT");
    }

    @After
    public void tearDown() {
        BleManager.getInstance().destroy();
        BleManager.getInstance().devicesInRange.clear();
        AppDriver.resetRouter();
    }

    @Test
    public void rescanFindsAPedalThatCameInRange() {
        DeviceListActivity list = AppDriver.open(RouterManager.getInstance().build("/app/device_list"));
        assertTrue(list.scanning);
        assertTrue(list.devices.isEmpty());

        // Switched on while the first scan still runs; that scan reports only what it found.
        MainActivityTest.pedal("AA:BB:CC:00:00:04", "cyvador-late");
        list.findViewById(R.id.ll_title_right).performClick();

        AppDriver.waitUntil("the pedal listed", () -> list.devices.size() == 1);
        Views.layOut(list.mRvDevice);
        assertTrue(AppDriver.visibleTexts(list).contains("cyvador-late"));
    }
}
