/*
 * Turns each home-tab request into a HomeApi call stamped with the current time and its fKey.
 * Pages that count from 0 become startIndex offsets of PAGE_SIZE. The caller's ResultObserver is
 * subscribed after SchedulerTransformer.applySchedulers() is applied. One instance is made on the
 * first getInstance call, and its HomeApi is created from RetrofitClient's Retrofit in the
 * constructor.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.MainBean;
import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreImageBean;
import com.fenvezo.cyvador.bean.SearchHotWordBean;
import com.fenvezo.cyvador.bean.TopicBean;
import com.fenvezo.cyvador.bean.TopicDetailBean;
import com.fenvezo.cyvador.bean.VideoBean;

import java.util.List;

/**
 * Wraps HomeApi. Every call signs its own request from the current time, as NewsRepository does.
 */
public class HomeRepository {

    /**
     * The failure code of getScoreImages when the balance does not cover the album.
     */
    public static final int CODE_LOW_BALANCE = 402;
    /**
     * Both the length of each page and the stride between pages: page 2 asks for 20 items from
     * startIndex 40.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    public static HomeRepository instance;

    public HomeApi api;

    public static HomeRepository getInstance() {
        if (instance == null) {
            instance = new HomeRepository();
        }
        return instance;
    }

    public HomeRepository() {
        api = RetrofitClient.getRetrofit().create(HomeApi.class);
    }

    public void getMainData(ResultObserver<ResultBean<MainBean>> observer) {
        // The same ts is sent and signed, so a request's timestamp and fKey always belong
        // together. A fresh ts on each call gives each request its own fKey.
        long ts = System.currentTimeMillis();
        api.getMainData(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Pages count from 0.
     */
    public void getAlbumList(ResultObserver<ResultBean<List<TopicBean>>> observer, int type, int page) {
        long ts = System.currentTimeMillis();
        // Page 0 asks for items 0 to 19, and page 1 starts at 20.
        api.getAlbumList(ts, sign(ts), type, page * PAGE_SIZE, PAGE_SIZE)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getAlbumDetail(ResultObserver<ResultBean<TopicDetailBean>> observer, int albumId) {
        long ts = System.currentTimeMillis();
        api.getAlbumDetail(ts, sign(ts), albumId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void collectAlbum(ResultObserver<ResultBean<Object>> observer, int albumId, int isCollection) {
        long ts = System.currentTimeMillis();
        api.collectAlbum(ts, sign(ts), albumId, isCollection)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getScoreImages(ResultObserver<ResultBean<List<ScoreImageBean>>> observer, int albumId, String scoreId) {
        long ts = System.currentTimeMillis();
        api.getScoreImages(ts, sign(ts), albumId, scoreId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getHotWords(ResultObserver<ResultBean<List<SearchHotWordBean>>> observer) {
        long ts = System.currentTimeMillis();
        api.getHotWords(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Pages count from 0.
     */
    public void searchScores(ResultObserver<ResultBean<List<ScoreBean>>> observer, String keyword, String type, int page) {
        long ts = System.currentTimeMillis();
        // searchScores and searchVideos reach the same endpoint and differ only in the list type
        // they parse, so the caller's type string has to match the method it calls.
        api.searchScores(ts, sign(ts), keyword, type, page * PAGE_SIZE, PAGE_SIZE)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void searchVideos(ResultObserver<ResultBean<List<VideoBean>>> observer, String keyword, String type, int page) {
        long ts = System.currentTimeMillis();
        api.searchVideos(ts, sign(ts), keyword, type, page * PAGE_SIZE, PAGE_SIZE)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * The fKey sent beside the timestamp, as the news calls sign theirs.
     */
    private static String sign(long ts) {
        // Hashes the timestamp's decimal digits followed by a fixed suffix; for example, ts 1000
        // hashes "1000" with the suffix appended.
        return FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
    }
}
