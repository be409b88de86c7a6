package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the logged-in user's token with every API request; the server keys what a user did
 * (likes, comments, read messages) by it.
 */
public class HeaderInterceptor implements Interceptor {

    public static final String HEADER_TOKEN = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header(HEADER_TOKEN, token())
                .build();
        return chain.proceed(request);
    }

    /**
     * The stored TokenBean's token, "" when nobody is logged in.
     */
    static String token() {
        return SessionUtils.getToken();
    }
}
