package unnamed;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Sets up the crash-report SDK before it may be started: Bugly stays switched off unless crash
 * reporting is enabled.
 */
public class SdkInit {

    public static void init() {
        CrashReport.enableBugly(AppFlags.ENABLE_CRASH_REPORT);
    }
}
