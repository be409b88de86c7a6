// Stand-in for FastBle (com.clj.fastble), which no registry serves: a device a scan found.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/**
 * A scanned device with the advertisement bytes it sent.
 */
public class BleDevice {

    private final BluetoothDevice device;
    private final byte[] scanRecord;

    public BleDevice(BluetoothDevice device, byte[] scanRecord) {
        this.device = device;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
