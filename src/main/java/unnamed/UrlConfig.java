package unnamed;

/**
 * Where the app's server is: the API base URL and the web pages it serves.
 */
public class UrlConfig {

    /**
     * System property that overrides the base URL, e.g. -Dapp.baseUrl=http://127.0.0.1:18080/ ;
     * tests set it to their server stand-in before the first request. It must end with "/".
     */
    public static final String BASE_URL_PROPERTY = "app.baseUrl";

    /**
     * By default the server stand-in on this machine, at the port its start command uses.
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:18080/");
    }

    /**
     * The server's web page of that name, e.g. "user_guide", "agreement", "share" or
     * "score_share?scoreId=12" (a page with its query).
     */
    public static String getUrl(String key) {
        return getBaseUrl() + "h5/" + key;
    }

    /**
     * Where Qiniu's SDK uploads: the host of its zone is replaced by the server's "qiniu/" path,
     * e.g. https://upload-z2.qiniup.com/mkblk/4194304 by <base>qiniu/mkblk/4194304. The upload
     * presenters give it to the SDK as its UrlConverter.
     */
    public static String getUploadUrl(String url) {
        return url.replaceFirst("^https?://[^/]*/?", getBaseUrl() + "qiniu/");
    }
}
