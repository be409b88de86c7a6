/*
 * Yields ResultParsers.create's parser for the file name, or null without calling it when the
 * context is null.
 */
package unnamed;

import android.content.Context;

public final class LoaderHelper {
    public static ResultParser loadFor(
            Context context, String fileName) {
        if (context == null) {
            return null;
        } else {
            return ResultParsers.create(context, fileName);
        }
    }
}
