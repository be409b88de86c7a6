/*
 * A single shared instance holds the Retrofit-made ScoreService. Each method reads the clock once,
 * signs that timestamp with sign, then sends both with the call's own parameters. It applies
 * SchedulerTransformer and subscribes the caller's observer, so results and failures reach that
 * observer only. Callers pass the observer first and the request parameters after it.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreCateBean;
import com.fenvezo.cyvador.bean.ScoreDetailBean;
import com.fenvezo.cyvador.bean.ScoreImageBean;

import java.util.List;

/**
 * Wraps the score library's endpoints. Every call signs its own request from the current time, as
 * NewsRepository does.
 */
public class ScoreRepository {

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static ScoreRepository instance;

    public ScoreService api;

    public static ScoreRepository getInstance() {
        if (instance == null) {
            instance = new ScoreRepository();
        }
        return instance;
    }

    public ScoreRepository() {
        // The service is created once per instance from the shared Retrofit client.
        api = RetrofitClient.getRetrofit().create(ScoreService.class);
    }

    /**
     * The top categories, one tab each.
     */
    public void getCates(ResultObserver<ResultBean<List<ScoreCateBean>>> observer) {
        // One clock read feeds both the timestamp and its signature; reading it twice could send a
        // timestamp that does not match the fKey.
        long ts = System.currentTimeMillis();
        api.getCates(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getSubCates(ResultObserver<ResultBean<List<ScoreCateBean>>> observer, int parentId) {
        long ts = System.currentTimeMillis();
        api.getSubCates(ts, sign(ts), parentId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Pages are 20 scores wide and start at 0.
     */
    public void getScores(ResultObserver<ResultBean<List<ScoreBean>>> observer, int cateId, int page) {
        long ts = System.currentTimeMillis();
        // The page size is fixed at 20, so page 2 asks for the 41st to 60th scores.
        api.getScores(ts, sign(ts), cateId, page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getScoreDetail(ResultObserver<ResultBean<ScoreDetailBean>> observer, String scoreId) {
        long ts = System.currentTimeMillis();
        api.getScoreDetail(ts, sign(ts), scoreId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getRelatedScores(ResultObserver<ResultBean<List<ScoreBean>>> observer, String scoreId) {
        long ts = System.currentTimeMillis();
        api.getRelatedScores(ts, sign(ts), scoreId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void collectScore(ResultObserver<ResultBean<Integer>> observer, String scoreId, int type) {
        long ts = System.currentTimeMillis();
        api.collectScore(ts, sign(ts), scoreId, type)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void purchaseScore(ResultObserver<ResultBean<List<ScoreImageBean>>> observer, String scoreId) {
        long ts = System.currentTimeMillis();
        api.purchaseScore(ts, sign(ts), scoreId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * The fKey sent beside the timestamp: a hash of that timestamp and a fixed suffix.
     */
    static String sign(long ts) {
        // The timestamp's decimal digits come first and the suffix is appended, e.g. ts 12345
        // hashes "12345" followed by the suffix.
        return FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
    }
}
