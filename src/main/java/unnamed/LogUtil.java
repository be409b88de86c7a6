/*
 * Writes debug-level log lines; a null message logs as "null".
 */
package unnamed;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
