// Stand-in for FastBle (com.clj.fastble.BleManager), which no registry serves. There is no real
// Bluetooth here: the devices "in range" are the ones a test or the start command puts in
// devicesInRange, and a connected device's notifications carry the bytes handed to deliver().
// Callbacks come on the main thread, as FastBle's do.
package com.clj.fastble;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {

    /**
     * How long a scan runs before it reports its results, as FastBle's default.
     */
    public static final long SCAN_TIMEOUT = 10_000;

    private static final BleManager INSTANCE = new BleManager();

    /**
     * The devices a scan finds and a connect reaches.
     */
    public final List<BleDevice> devicesInRange = new ArrayList<>();

    private final Object scanToken = new Object();
    private final Map<String, BleDevice> connected = new LinkedHashMap<>();
    private final Map<String, BleGattCallback> gattCallbacks = new LinkedHashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new LinkedHashMap<>();
    private BleScanState scanState = BleScanState.STATE_IDLE;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static String mac(BleDevice device) {
        return device.getDevice().getAddress();
    }

    private boolean inRange(BleDevice device) {
        for (BleDevice near : devicesInRange) {
            if (mac(near).equals(mac(device))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports each device in range, then the whole list after SCAN_TIMEOUT. A scan asked for while
     * one runs does not start.
     */
    public void scan(BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            callback.onScanStarted(false);
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        callback.onScanStarted(true);
        List<BleDevice> found = new ArrayList<>(devicesInRange);
        long now = SystemClock.uptimeMillis();
        for (BleDevice device : found) {
            main().postAtTime(() -> callback.onScanning(device), scanToken, now);
        }
        main().postAtTime(() -> {
            scanState = BleScanState.STATE_IDLE;
            callback.onScanFinished(found);
        }, scanToken, now + SCAN_TIMEOUT);
    }

    /**
     * Ends a running scan without reporting it.
     */
    public void cancelScan() {
        main().removeCallbacksAndMessages(scanToken);
        scanState = BleScanState.STATE_IDLE;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        main().post(() -> {
            if (!inRange(device)) {
                callback.onConnectFail(device, new BleException("device not in range"));
                return;
            }
            connected.put(mac(device), device);
            gattCallbacks.put(mac(device), callback);
            callback.onConnectSuccess(device, null, 0);
        });
    }

    public void notify(BleDevice device, String serviceUuid, String notifyUuid, BleNotifyCallback callback) {
        main().post(() -> {
            if (!connected.containsKey(mac(device))) {
                callback.onNotifyFailure(new BleException("device not connected"));
                return;
            }
            notifyCallbacks.put(mac(device), callback);
            callback.onNotifySuccess();
        });
    }

    /**
     * The device with this MAC sends these bytes on its notifying characteristic.
     */
    public void deliver(String mac, byte[] data) {
        main().post(() -> {
            BleNotifyCallback callback = notifyCallbacks.get(mac);
            if (callback != null) {
                callback.onCharacteristicChanged(data);
            }
        });
    }

    public void disconnectAllDevice() {
        for (Map.Entry<String, BleDevice> entry : new ArrayList<>(connected.entrySet())) {
            BleGattCallback callback = gattCallbacks.remove(entry.getKey());
            notifyCallbacks.remove(entry.getKey());
            connected.remove(entry.getKey());
            callback.onDisConnected(true, entry.getValue(), null, 0);
        }
    }

    public void destroy() {
        cancelScan();
        disconnectAllDevice();
    }
}
