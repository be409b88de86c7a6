// Stand-in for FastBle (com.clj.fastble), which no registry serves: scan callbacks (main thread).
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    /**
     * false when another scan was still running, so this one did not start.
     */
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
