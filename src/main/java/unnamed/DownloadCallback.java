package unnamed;

/**
 * Progress of one file download; DownloadWriter calls it on the thread that writes the file.
 */
public interface DownloadCallback {

    void onStart();

    /**
     * Percent written, 0 to 100.
     */
    void onProgress(int progress);

    void onSuccess();

    void onFailure();
}
