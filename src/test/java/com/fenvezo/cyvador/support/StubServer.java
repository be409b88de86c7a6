package com.fenvezo.cyvador.support;

import java.io.File;
import java.io.IOException;

import stubserver.StandInServer;
import unnamed.UrlConfig;

/**
 * Starts the server stand-in once per test JVM on a free port and points the app's base URL at
 * it. Call start() before the first request: RetrofitClient reads the base URL once.
 */
public final class StubServer {

    /**
     * Kept as a system property, which every Robolectric sandbox sees, so that the sandboxes
     * (each with its own copy of this class) share one server.
     */
    private static final String PORT_PROPERTY = "stub.server.port";

    private StubServer() {
    }

    /**
     * The stand-in's base URL.
     */
    public static synchronized String start() {
        String port = System.getProperty(PORT_PROPERTY);
        if (port == null) {
            try {
                port = String.valueOf(StandInServer.start(0, new File("stubs/server/data")).port());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(PORT_PROPERTY, port);
        }
        String url = "http://127.0.0.1:" + port + "/";
        System.setProperty(UrlConfig.BASE_URL_PROPERTY, url);
        return url;
    }
}
