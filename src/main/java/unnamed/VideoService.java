package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.VideoBean;
import com.fenvezo.cyvador.bean.VideoCateBean;
import com.fenvezo.cyvador.bean.VideoCommentBean;
import com.fenvezo.cyvador.bean.VideoDetailBean;
import com.fenvezo.cyvador.bean.VideoTagBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call sends a timestamp and its sign alongside its own parameters. Lists are paged by
 * startIndex and pageSize.
 */
public interface VideoService {
    @GET("/api/appVideo/getVideoCate")
    Observable<ResultBean<List<VideoCateBean>>> getCategories(
            @Query("timestamp") long timestamp,
            @Query("sign") String sign);

    @GET("/api/appVideo/getVideoTag")
    Observable<ResultBean<List<VideoTagBean>>> getTags(
            @Query("timestamp") long timestamp,
            @Query("sign") String sign);

    /**
     * Videos of a category with a tag; keywords narrows them by name when given.
     */
    @GET("/api/appVideo/getVideos")
    Observable<ResultBean<List<VideoBean>>> getList(
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("cateId") String cateId,
            @Query("tagId") String tagId,
            @Query("keywords") String keywords,
            @Query("startIndex") int startIndex,
            @Query("pageSize") int pageSize);

    @GET("/api/appVideo/getVideoDetail")
    Observable<ResultBean<VideoDetailBean>> getDetail(
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("videoId") String videoId);

    /**
     * Newest first.
     */
    @GET("/api/appVideo/getAllComment")
    Observable<ResultBean<List<VideoCommentBean>>> getComments(
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("videoId") String videoId,
            @Query("startIndex") int startIndex,
            @Query("pageSize") int pageSize);

    /**
     * Publishes a comment on the video.
     */
    @FormUrlEncoded
    @POST("/api/appVideo/publishVideoComment")
    Observable<ResultBean<Object>> postAction(
            @Field("timestamp") long timestamp,
            @Field("sign") String sign,
            @Field("videoId") String videoId,
            @Field("comment") String comment);

    /**
     * A part of the video started playing: counts one play.
     */
    @FormUrlEncoded
    @POST("/api/appVideo/playVideo")
    Observable<ResultBean<Object>> postDelete(
            @Field("timestamp") long timestamp,
            @Field("sign") String sign,
            @Field("videoId") String videoId);

    /**
     * The part itemId of the video was watched to its end.
     */
    @FormUrlEncoded
    @POST("/api/appVideo/playedItem")
    Observable<ResultBean<Object>> postUpdate(
            @Field("timestamp") long timestamp,
            @Field("sign") String sign,
            @Field("videoId") String videoId,
            @Field("itemId") String itemId);
}
