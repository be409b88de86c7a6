/*
 * Retrofit declarations for the two collection lists, scores and videos. Each GET returns an
 * Observable that runs the request when subscribed and emits the server's ResultBean holding one
 * page of items.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.VideoBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The signed-in user's collections, newest first, paged by startIndex and pageSize. Every call
 * sends a timestamp and fKey, as NewsApi does.
 */
public interface CollectService {

    /**
     * startIndex is an item offset, not a page number; CollectScorePresenter passes 20 × page.
     */
    @GET("/api/appScore/getCollectScores")
    Observable<ResultBean<List<ScoreBean>>> getCollectScores(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                             @Query("startIndex") int startIndex,
                                                             @Query("pageSize") int pageSize);

    /**
     * Same paging as the score list; CollectVideoPresenter passes startIndex 20 × page with
     * pageSize 20.
     */
    @GET("/api/appVideo/getCollectVideos")
    Observable<ResultBean<List<VideoBean>>> getCollectVideos(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                             @Query("startIndex") int startIndex,
                                                             @Query("pageSize") int pageSize);
}
