package unnamed;

/**
 * Build switches of the app.
 */
public class AppFlags {

    /**
     * Crash reports go to Bugly only when an app id is configured; this build has none.
     */
    public static final boolean ENABLE_CRASH_REPORT = false;
}
