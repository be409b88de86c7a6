package unnamed;

import java.io.File;

/**
 * File names and whole folders: a name without its extension, a file's extension, the size of a
 * folder, and deleting a folder's contents.
 */
public class FileNameUtils {

    /**
     * "Moonlight.mp3" gives "Moonlight"; a name without a dot is returned as it is.
     */
    public static String getBaseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * "a/b.JPG" gives "JPG"; "" when the name has no extension.
     */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /**
     * Deletes everything inside a folder, and the file or folder itself when deleteSelf is set.
     */
    public static void delete(File file, boolean deleteSelf) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }

    /**
     * Bytes of a file, or of all files inside a folder.
     */
    public static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }
}
