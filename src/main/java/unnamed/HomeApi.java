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

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home tab's calls: its feed, the topic albums and the search. Every call sends a timestamp
 * and fKey, as NewsApi's do; lists are paged by startIndex and pageSize.
 */
public interface HomeApi {
    @GET("/api/appHome/getMainData")
    Observable<ResultBean<MainBean>> getMainData(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey);

    @GET("/api/appAlbum/getAlbumList")
    Observable<ResultBean<List<TopicBean>>> getAlbumList(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("type") int type,
            @Query("startIndex") int startIndex,
            @Query("pageSize") int pageSize);

    @GET("/api/appAlbum/getAlbumDetail")
    Observable<ResultBean<TopicDetailBean>> getAlbumDetail(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("albumId") int albumId);

    /**
     * isCollection is the state asked for: 1 collects, 0 takes the album out of the collection.
     */
    @GET("/api/appAlbum/collectAlbum")
    Observable<ResultBean<Object>> collectAlbum(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("albumId") int albumId,
            @Query("isCollection") int isCollection);

    /**
     * The page images of one score of the album. The first call buys the album from the user's
     * balance; a balance too low answers CODE_LOW_BALANCE.
     */
    @GET("/api/appAlbum/getScoreImages")
    Observable<ResultBean<List<ScoreImageBean>>> getScoreImages(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("albumId") int albumId,
            @Query("scoreId") String scoreId);

    @GET("/api/appSearch/getHotWords")
    Observable<ResultBean<List<SearchHotWordBean>>> getHotWords(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey);

    /**
     * type "YP" finds scores.
     */
    @GET("/api/appSearch/search")
    Observable<ResultBean<List<ScoreBean>>> searchScores(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("keyword") String keyword,
            @Query("type") String type,
            @Query("startIndex") int startIndex,
            @Query("pageSize") int pageSize);

    /**
     * type "SP" finds videos.
     */
    @GET("/api/appSearch/search")
    Observable<ResultBean<List<VideoBean>>> searchVideos(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("keyword") String keyword,
            @Query("type") String type,
            @Query("startIndex") int startIndex,
            @Query("pageSize") int pageSize);
}
