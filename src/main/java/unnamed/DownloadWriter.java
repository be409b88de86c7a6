package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a downloaded body to its file, reporting the percent written.
 */
public class DownloadWriter {

    /**
     * Blocks until the stream is written; length is the body's size, or -1 when the server did not
     * send it (then no progress is reported). The callback may be null.
     */
    public static void write(File file, InputStream input, long length, DownloadCallback callback) {
        byte[] buffer = new byte[8192];
        long written = 0;
        int reported = -1;
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                int progress = length > 0 ? (int) (written * 100 / length) : -1;
                if (progress != reported && progress >= 0 && callback != null) {
                    reported = progress;
                    callback.onProgress(progress);
                }
            }
        } catch (IOException e) {
            file.delete();
            if (callback != null) callback.onFailure();
            return;
        }
        if (callback != null) callback.onSuccess();
    }
}
