/*
 * Sets up app-wide services when the process starts: app init, the SDK and crash reporting, the
 * HTTP client and the LitePal database, in that order.
 */
package com.fenvezo.cyvador.app;

import com.cyvador.library.app.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.Proxy;

import org.litepal.LitePal;

import unnamed.AppInit;
import unnamed.AppFlags;
import unnamed.Http;
import unnamed.HttpClient;
import unnamed.HttpOptions;
import unnamed.NetConfig;
import unnamed.SdkInit;

/**
 * Application
 */
public class CyvadorApplication extends BaseApplication {

    public final void initHttpClient() {
        NetConfig.debug = true;
        HttpClient.Builder build = Http.newBuilder(this);
        HttpOptions.Builder hob = new HttpOptions.Builder();
        // Connect and read timeouts are 15000 ms, or 15 seconds each, and requests are set to use
        // no proxy.
        hob.setConnectTimeout(15000);
        hob.setReadTimeout(15000);
        hob.setProxy(Proxy.NO_PROXY);
        build.setOptions(new HttpOptions.Options(hob));
        build.build();
    }

    public final void initSdk() {
        SdkInit.init();
    }

    /**
     * 接入crash上报
     */
    public final void initCrashReporting() {
        initSdk();
        // Crash reporting is registered only when ENABLE_CRASH_REPORT is on; the SDK init above
        // runs either way.
        if (AppFlags.ENABLE_CRASH_REPORT) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }

    @Override
    public void onCreate() {
        // AppInit runs before the base class's onCreate, so its work is done before anything the
        // base class sets up.
        AppInit.init(this);
        super.onCreate();
        initCrashReporting();
        initHttpClient();
        LitePal.initialize(this);
    }
}
