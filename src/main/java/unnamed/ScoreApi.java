package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.AskScoreBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The score server's calls that are not a repository of their own: collecting an item, and score
 * requests (the caller's own, getMyAskScores, and everyone's, getAskScores, in one state, 20 a
 * page; asking for a score) on the score library's service. Every call signs its own request from
 * the current time, as the repositories do.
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
    public void updateCollect(ResultObserver<ResultBean<Object>> observer, String rid, int isCollection, String type) {
        long ts = System.currentTimeMillis();
        api.updateCollect(ts, sign(ts), rid, isCollection, type)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getMyAskScores(ResultObserver<ResultBean<List<AskScoreBean>>> observer, String type, int page) {
        long ts = System.currentTimeMillis();
        ScoreRepository.getInstance().api.getMyAskScores(ts, ScoreRepository.sign(ts), type, page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getAskScores(ResultObserver<ResultBean<List<AskScoreBean>>> observer, String type, int page) {
        long ts = System.currentTimeMillis();
        ScoreRepository.getInstance().api.getAskScores(ts, ScoreRepository.sign(ts), type, page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * cateId 0 when no category was picked.
     */
    public void submitAskScore(ResultObserver<ResultBean<Object>> observer, String name, String desc, int cateId) {
        long ts = System.currentTimeMillis();
        ScoreRepository.getInstance().api.submitAskScore(ts, ScoreRepository.sign(ts), name, desc, cateId)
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
