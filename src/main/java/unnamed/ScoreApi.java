package unnamed;

import com.cyvador.resource.bean.ResultBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The score server's calls that are not a repository of their own. Every call signs its own
 * request from the current time, as the repositories do.
 */
public class ScoreApi {

    public static ScoreApi instance;

    public Service api;

    public static ScoreApi getInstance() {
        if (instance == null) {
            instance = new ScoreApi();
        }
        return instance;
    }

    public ScoreApi() {
        api = RetrofitClient.getRetrofit().create(Service.class);
    }

    /**
     * Sets whether the current user collects the item rid: isCollection 1 collects it, 0 drops
     * it. type says what rid is ("SP" a video, "YP" a score).
     */
    public void updateSpeed(ResultObserver<ResultBean<Object>> observer, String rid, int isCollection, String type) {
        long ts = System.currentTimeMillis();
        api.updateCollect(ts, sign(ts), rid, isCollection, type)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    private static String sign(long ts) {
        return FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
    }

    public interface Service {
        @FormUrlEncoded
        @POST("/api/appScore/updateCollect")
        Observable<ResultBean<Object>> updateCollect(
                @Field("timestamp") long timestamp,
                @Field("fKey") String fKey,
                @Field("rid") String rid,
                @Field("isCollection") int isCollection,
                @Field("type") String type);
    }
}
