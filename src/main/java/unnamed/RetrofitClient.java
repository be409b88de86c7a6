package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static final String baseUrl = UrlConfig.getBaseUrl();// host
    public static Retrofit retrofit = null;

    public static Retrofit getRetrofit() {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        // Built on the first call only. Later calls return the same instance.
        if (null == retrofit) {

            // Read, connect and write timeouts are 10 seconds each. The header interceptor runs on
            // every request. Built on the app's shared client, so its proxy and connections apply.
            OkHttpClient client = Http.client().newBuilder()
                    .readTimeout(10L, TimeUnit.SECONDS) //设置读取超时时间
                    .connectTimeout(10L, TimeUnit.SECONDS) //设置请求超时时间
                    .writeTimeout(10L, TimeUnit.SECONDS) //设置输出超时时间
                    .addInterceptor(new HeaderInterceptor())
                    .build();

            retrofit = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(executorService)
                    .build();
        }
        return retrofit;
    }
}
