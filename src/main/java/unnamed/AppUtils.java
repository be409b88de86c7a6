package unnamed;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The running application and its version, as the manifest gives it.
 */
public class AppUtils {

    /**
     * The process's Application, for static helpers that have no context of their own. AppInit
     * keeps it first thing in the Application's onCreate, before BaseApplication sets its
     * instance.
     */
    public static Application getApplication() {
        return AppInit.application;
    }

    public static PackageInfo packageInfo() {
        Application app = getApplication();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }
}
