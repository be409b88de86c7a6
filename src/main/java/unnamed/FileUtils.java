package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class FileUtils {

    /**
     * 读取文件的全部内容，以字符串的形式返回
     */
    public static String readFileContent(String dir, String fileName) {
        StringBuilder sb = new StringBuilder();
        File f = new File(dir, fileName);
        // A missing file returns null, but a read error returns whatever was read so far, possibly
        // an empty string.
        if (!f.exists()) {
            return null;
        }

        BufferedReader reader = null;
        try {
            InputStreamReader isr = new InputStreamReader(new FileInputStream(f), "UTF-8");
            reader = new BufferedReader(isr);

            String dataLine = null;
            while ((dataLine = reader.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with no separator: "a\nb"
                // reads as "ab".
                sb.append(dataLine);
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                }
            }
        }

        return sb.toString();
    }

    /**
     * Sorts files in place by name, the order of a score's pages (saved as name_100, name_101...).
     */
    public static void sortFiles(List<File> files) {
        Collections.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
    }

    // What kind of file a name is, by its extension.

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
