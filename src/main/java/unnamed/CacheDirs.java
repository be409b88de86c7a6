package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's storage folders by name ("score", "pdf", "mp3", "video", "image", "download"), in the
 * app's own external files area (internal storage when there is none), created when missing.
 */
public class CacheDirs {

    public static File getDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
