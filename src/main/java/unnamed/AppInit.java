package unnamed;

import android.app.Application;

/**
 * First step of the app's start: keeps the Application for the static helpers that have no
 * context of their own (preferences, version), before the router or any screen needs them.
 */
public class AppInit {

    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
