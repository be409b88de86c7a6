package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url to a file on the app's HTTP client, one download per url at a time, and tells
 * the screens of each step with a KEY_EVENT_ACTION_DOWNLOAD_UPDATE event carrying a BaseItemBean
 * (url, path, status, progress in percent).
 * <p>
 * Status: 2 not downloaded, 3 downloading, 4 stopped (the download broke off; the bytes it got
 * are kept and a resume asks the server only for the rest), 5 finished. The bytes are written to
 * path + ".tmp" and renamed to path when complete.
 */
public class DownloadUtil {

    private static final int STATUS_NONE = 2;
    private static final int STATUS_DOWNLOADING = 3;
    private static final int STATUS_STOPPED = 4;
    private static final int STATUS_FINISHED = 5;

    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /** The running downloads by url. */
    private static final Map<String, BaseItemBean> running = new ConcurrentHashMap<>();
    /** Full sizes learned from the server by url, for the progress of a stopped download. */
    private static final Map<String, Long> sizes = new ConcurrentHashMap<>();

    /**
     * Downloads from the first byte, dropping any part a stopped download kept.
     */
    public static void startDownload(String url, String path) {
        begin(url, path, true);
    }

    /**
     * Goes on from the part a stopped download kept (from the start when there is none).
     */
    public static void resumeDownload(String url, String path) {
        begin(url, path, false);
    }

    /**
     * Gets the file, going on from a kept part as resumeDownload does.
     */
    public static void download(String url, String path) {
        resumeDownload(url, path);
    }

    public static int getStatus(String url, String path) {
        BaseItemBean item = running.get(url);
        if (item != null) {
            return item.getStatus();
        }
        if (new File(path).exists()) {
            return STATUS_FINISHED;
        }
        return part(path).exists() ? STATUS_STOPPED : STATUS_NONE;
    }

    public static int getProgress(String url, String path) {
        BaseItemBean item = running.get(url);
        if (item != null) {
            return item.getProgress();
        }
        return new File(path).exists() ? 100 : partProgress(url, path);
    }

    private static void begin(String url, String path, boolean fromStart) {
        BaseItemBean item = new BaseItemBean();
        item.setUrl(url);
        item.setPath(path);
        item.setStatus(STATUS_DOWNLOADING);
        // A url already downloading keeps its one download.
        if (running.putIfAbsent(url, item) != null) {
            return;
        }
        if (fromStart) {
            part(path).delete();
        }
        item.setProgress(partProgress(url, path));
        post(item);
        executor.execute(() -> {
            try {
                fetch(item);
                item.setStatus(STATUS_FINISHED);
                item.setProgress(100);
            } catch (IOException | RuntimeException e) {
                LogUtil.log("DownloadUtil", "stopped " + url + ": " + e);
                item.setStatus(STATUS_STOPPED);
            }
            running.remove(url);
            post(item);
        });
    }

    /**
     * How much of the file a stopped download kept, once the server has told its size.
     */
    private static int partProgress(String url, String path) {
        Long size = sizes.get(url);
        return size == null || size <= 0 ? 0 : (int) (part(path).length() * 100 / size);
    }

    /**
     * Asks for the bytes after the kept part; a server that sends the whole file instead
     * (200, not 206) has it written from the start.
     */
    private static void fetch(BaseItemBean item) throws IOException {
        File target = new File(item.getPath());
        File part = part(item.getPath());
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        long have = part.length();
        Request.Builder request = new Request.Builder().url(item.getUrl());
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        try (Response response = Http.client().newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            boolean append = have > 0 && response.code() == 206;
            long done = append ? have : 0;
            long size = body.contentLength() < 0 ? -1 : done + body.contentLength();
            if (size > 0) {
                sizes.put(item.getUrl(), size);
            }
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = size > 0 ? (int) (done * 100 / size) : 0;
                    // One event per percent, not per read.
                    if (progress != item.getProgress()) {
                        item.setProgress(progress);
                        post(item);
                    }
                }
            }
        }
        if (target.exists()) {
            target.delete();
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot rename " + part);
        }
    }

    private static File part(String path) {
        return new File(path + ".tmp");
    }

    /**
     * The screens read the event later on their main thread, so each gets a copy of the state
     * at the time.
     */
    private static void post(BaseItemBean item) {
        BaseItemBean copy = new BaseItemBean();
        copy.setUrl(item.getUrl());
        copy.setPath(item.getPath());
        copy.setStatus(item.getStatus());
        copy.setProgress(item.getProgress());
        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_DOWNLOAD_UPDATE", copy));
    }
}
