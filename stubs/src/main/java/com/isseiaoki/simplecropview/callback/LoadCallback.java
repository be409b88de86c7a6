/*
 * Stand-in for SimpleCropView's LoadCallback (com.isseiaoki.simplecropview.callback), which no
 * registry serves: told on the main thread whether the image loaded.
 */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {

    void onSuccess();

    void onError(Throwable e);
}
