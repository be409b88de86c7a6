package unnamed;

/**
 * A downloadable item and its download state: url is where it comes from, path where it is
 * saved, status the download engine's code (4 stopped, 5 finished) and progress in percent.
 * Download events carry one of these, and lists match it to their rows by url.
 */
public class BaseItemBean {

    public String url;
    public String path;
    public int status;
    public int progress;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
