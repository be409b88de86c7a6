/*
 * Declares the score endpoints for Retrofit as GET requests, with every argument sent as a named
 * query parameter. Each call answers an Observable of ResultBean wrapping its data. The caller
 * must provide the timestamp and the matching fKey; ScoreRepository does so from one clock read.
 * Collecting answers the new state as an Integer, buying answers the page images, and submitting a
 * request answers untyped data. The score-request lists take the same page and pageSize pair as
 * the score list.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.AskScoreBean;
import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreCateBean;
import com.fenvezo.cyvador.bean.ScoreDetailBean;
import com.fenvezo.cyvador.bean.ScoreImageBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The score library and score requests. Every call sends a timestamp and fKey alongside its own
 * query parameters; lists are paged by page (from 0) and pageSize.
 */
public interface ScoreService {
    /**
     * Takes no parameters beyond the timestamp and fKey.
     */
    @GET("/api/appScore/getCates")
    Observable<ResultBean<List<ScoreCateBean>>> getCates(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey);

    /**
     * parentId names the category whose children are listed.
     */
    @GET("/api/appScore/getSubCates")
    Observable<ResultBean<List<ScoreCateBean>>> getSubCates(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("parentId") int parentId);

    /**
     * page counts from 0 and pageSize is sent with every call, so the server does not fix the page
     * width.
     */
    @GET("/api/appScore/getScores")
    Observable<ResultBean<List<ScoreBean>>> getScores(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("cateId") int cateId,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * scoreId is sent as a string, as in the other per-score calls.
     */
    @GET("/api/appScore/getScoreDetail")
    Observable<ResultBean<ScoreDetailBean>> getScoreDetail(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("scoreId") String scoreId);

    /**
     * Takes the same scoreId as the detail call.
     */
    @GET("/api/appScore/getRelatedScores")
    Observable<ResultBean<List<ScoreBean>>> getRelatedScores(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("scoreId") String scoreId);

    /**
     * type 1 collects, 0 uncollects; the answer is the new state.
     */
    @GET("/api/appScore/collectScore")
    Observable<ResultBean<Integer>> collectScore(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("scoreId") String scoreId,
            @Query("type") int type);

    /**
     * Buys the score from the caller's balance (free ones and ones bought before cost nothing) and
     * answers its page images.
     */
    @GET("/api/appScore/purchaseScore")
    Observable<ResultBean<List<ScoreImageBean>>> purchaseScore(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("scoreId") String scoreId);

    /**
     * score_type is a free string that filters the requested scores.
     */
    @GET("/api/appScore/askScores")
    Observable<ResultBean<List<AskScoreBean>>> getAskScores(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("score_type") String scoreType,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * Takes the same parameters as askScores.
     */
    @GET("/api/appScore/myAskScores")
    Observable<ResultBean<List<AskScoreBean>>> getMyAskScores(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("score_type") String scoreType,
            @Query("page") int page,
            @Query("pageSize") int pageSize);

    /**
     * The request's name, description and category all travel in the query string of a GET.
     */
    @GET("/api/appScore/submitAskScore")
    Observable<ResultBean<Object>> submitAskScore(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("name") String name,
            @Query("desc") String desc,
            @Query("cateId") int cateId);
}
