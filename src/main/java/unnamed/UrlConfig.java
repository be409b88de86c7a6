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
     * The host Qiniu's SDK uploads to, written as its zones write hosts (no scheme; the uploads
     * go over http): the server's "qiniu" path, e.g. "127.0.0.1:18080/qiniu". The upload
     * presenters give it to the SDK as their fixed zone.
     */
    public static String getUploadHost() {
        return getBaseUrl().replaceFirst("^https?://", "") + "qiniu";
    }
}
