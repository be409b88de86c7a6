/*
 * Application subclass that runs the router's prepare, configure and init steps in that order at
 * startup, then stores itself in a static field for global access.
 */
package com.cyvador.library.app;

import android.app.Application;

import unnamed.RouterManager;

/**
 * @Description: application
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RouterManager.prepare();
        RouterManager.configure();
        RouterManager.init(this);
        instance = this;
    }
}
