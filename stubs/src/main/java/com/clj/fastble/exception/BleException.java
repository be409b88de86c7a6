// Stand-in for FastBle (com.clj.fastble), which no registry serves: why an operation failed.
package com.clj.fastble.exception;

public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return description;
    }
}
