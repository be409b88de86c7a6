package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File operations on the app's folders: copy, move, delete (files or whole folders), preparing a
 * download target, and a size as text.
 */
public class FileSizeFormatter {

    /**
     * 512 gives "512 B", 2048 gives "2.0 KB", 5242880 gives "5.0 MB".
     */
    public static String format(long size) {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1f KB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.1f MB", size / (1024.0 * 1024));
        }
        return String.format(Locale.ROOT, "%.1f GB", size / (1024.0 * 1024 * 1024));
    }

    /**
     * Copies a file, or a folder with everything in it, creating the target's folders.
     */
    public static void copyFile(File source, File target) throws IOException {
        if (source.isDirectory()) {
            mkdirs(target);
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copyFile(child, new File(target, child.getName()));
                }
            }
            return;
        }
        File parent = target.getParentFile();
        if (parent != null) {
            mkdirs(parent);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Moves a file or folder: a rename where possible, else a copy and a delete.
     */
    public static void moveFile(File source, File target) throws IOException {
        if (target.exists()) {
            throw new IOException("Target exists: " + target);
        }
        File parent = target.getParentFile();
        if (parent != null) {
            mkdirs(parent);
        }
        if (!source.renameTo(target)) {
            copyFile(source, target);
            forceDelete(source);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it; fails when something stays.
     */
    public static void forceDelete(File file) throws IOException {
        if (!file.exists()) {
            throw new IOException("File does not exist: " + file);
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                forceDelete(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("Unable to delete: " + file);
        }
    }

    /**
     * Like forceDelete, but never fails.
     */
    public static void deleteQuietly(File file) {
        try {
            if (file != null && file.exists()) {
                forceDelete(file);
            }
        } catch (IOException ignored) {
        }
    }

    public static void mkdirs(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Unable to create directory: " + dir);
        }
    }

    /**
     * Makes a download target ready: its folder exists and no old file is in the way.
     */
    public static void ensureFile(File file) {
        deleteQuietly(file);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
