// Stand-in for FastBle (com.clj.fastble), which no registry serves: the scan state enum.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
