package unnamed;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Builds the app's shared OkHttp client from HttpOptions and installs it as Http.client().
 */
public class HttpClient {

    public static class Builder {
        private HttpOptions.Options options;

        Builder() {
        }

        public Builder setOptions(HttpOptions.Options options) {
            this.options = options;
            return this;
        }

        /**
         * Builds the client and makes it the one every later request starts from (RetrofitClient
         * derives its client from it), so call this before the first request.
         */
        public OkHttpClient build() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (options != null) {
                if (options.connectTimeout > 0) {
                    builder.connectTimeout(options.connectTimeout, TimeUnit.MILLISECONDS);
                }
                if (options.readTimeout > 0) {
                    builder.readTimeout(options.readTimeout, TimeUnit.MILLISECONDS);
                }
                if (options.proxy != null) {
                    builder.proxy(options.proxy);
                }
            }
            if (NetConfig.debug) {
                builder.addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    Log.d("Http", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                    return response;
                });
            }
            OkHttpClient client = builder.build();
            Http.client = client;
            return client;
        }
    }
}
