package unnamed;

import java.net.Proxy;

/**
 * Timeouts and proxy of the app's shared HTTP client; see Http.
 */
public class HttpOptions {

    public static class Builder {
        int connectTimeout;
        int readTimeout;
        Proxy proxy;

        /**
         * In milliseconds; 0 keeps OkHttp's default.
         */
        public Builder setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        /**
         * In milliseconds; 0 keeps OkHttp's default.
         */
        public Builder setReadTimeout(int millis) {
            readTimeout = millis;
            return this;
        }

        /**
         * Proxy.NO_PROXY makes requests ignore the system proxy; null keeps the system's.
         */
        public Builder setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }
    }

    /**
     * The values of a Builder, fixed when they are handed to HttpClient.Builder.
     */
    public static class Options {
        final int connectTimeout;
        final int readTimeout;
        final Proxy proxy;

        public Options(Builder builder) {
            connectTimeout = builder.connectTimeout;
            readTimeout = builder.readTimeout;
            proxy = builder.proxy;
        }
    }
}
