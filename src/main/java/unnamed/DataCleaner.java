package unnamed;

import android.webkit.WebStorage;

/**
 * Removes what the signed-out user left in the app's web pages (their local storage and
 * databases); the session's cookies are cleared next to it.
 */
public class DataCleaner {

    public static void clear() {
        WebStorage.getInstance().deleteAllData();
    }
}
