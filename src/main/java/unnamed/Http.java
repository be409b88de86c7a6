package unnamed;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * The app's one HTTP client. The application configures it at start (timeouts, proxy); API calls
 * and file transfers build on it, so they share its settings and connection pool.
 */
public class Http {

    static OkHttpClient client;

    /**
     * The context is the application's; the client keeps nothing on disk, so it is not needed.
     */
    public static HttpClient.Builder newBuilder(Context context) {
        return new HttpClient.Builder();
    }

    /**
     * The configured client, or OkHttp's defaults where the application has configured none.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
