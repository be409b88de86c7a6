/*
 * Retrofit declarations for the news endpoints: listing, detail, likes and comments, each
 * returning an RxJava Observable of a ResultBean. Every call sends timestamp and fKey as query
 * parameters ahead of its own.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.NewsCommentBean;
import com.fenvezo.cyvador.bean.NewsDetailBean;
import com.fenvezo.cyvador.bean.NewsListBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewsApi {
    /**
     * Paged by startIndex and pageSize, the same scheme getAllComment uses.
     */
    @GET("/api/appNews/getNews")
    Observable<ResultBean<List<NewsListBean>>> getNews(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("startIndex") int startIndex,
            @Query("pageSize") int pageSize);

    @GET("/api/appNews/getNewsDetail")
    Observable<ResultBean<NewsDetailBean>> getNewsDetail(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("rid") String rid);

    @GET("/api/appNews/newsLike")
    Observable<ResultBean<Object>> newsLike(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("newsId") String newsId);

    /**
     * Counterpart of newsLike, taking the same newsId argument.
     */
    @GET("/api/appNews/deleteNewsLike")
    Observable<ResultBean<Object>> deleteNewsLike(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("newsId") String newsId);

    /**
     * The comment text travels as a URL query parameter, which Retrofit encodes.
     */
    @GET("/api/appNews/publishNewsComment")
    Observable<ResultBean<Object>> publishNewsComment(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("newsId") String newsId,
            @Query("comment") String comment);

    /**
     * Comments on one news item are paged the same way as news lists.
     */
    @GET("/api/appNews/getAllComment")
    Observable<ResultBean<List<NewsCommentBean>>> getAllComment(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("newsId") String newsId,
            @Query("startIndex") int startIndex,
            @Query("pageSize") int pageSize);
}
