package unnamed;

import java.util.Locale;

/**
 * What kind of file a name is, by its extension.
 */
public class FileUtils2 {

    public static boolean isAudio(String name) {
        return hasExtension(name, "mp3", "wav", "m4a", "aac", "flac", "ogg");
    }

    /**
     * Pictures, which is what a score's pages are.
     */
    public static boolean isImage(String name) {
        return hasExtension(name, "jpg", "jpeg", "png", "bmp", "webp", "gif");
    }

    /**
     * Files the score folders take: pictures and PDFs.
     */
    public static boolean isSupportedFile(String name) {
        return isImage(name) || hasExtension(name, "pdf");
    }

    public static boolean hasExtension(String name, String... extensions) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
