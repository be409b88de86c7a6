package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.DiskMusicBean;
import com.fenvezo.cyvador.bean.DiskMusicCateBean;
import com.fenvezo.cyvador.bean.DiskScoreBean;
import com.fenvezo.cyvador.bean.DiskScorePicBean;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The signed-in user's cloud disk: scores (type 0 page images, 1 a PDF) by category and name,
 * and music by category and name. Every call sends a timestamp and fKey, as NewsApi does; the
 * records of uploaded files travel as a JSON array in the form body.
 */
public interface DiskService {

    @GET("/api/appDisk/getScoreCates")
    Observable<ResultBean<List<ScoreCateBean>>> getScoreCates(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                              @Query("type") int type);

    /**
     * Deletes the category's scores of that type.
     */
    @GET("/api/appDisk/deleteScoreCate")
    Observable<ResultBean<Object>> deleteScoreCate(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                   @Query("type") int type, @Query("cate") String cate);

    /**
     * A category's scores, page from 0.
     */
    @GET("/api/appDisk/getScores")
    Observable<ResultBean<List<DiskScoreBean>>> getScores(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                          @Query("type") int type, @Query("cate") String cate,
                                                          @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * A score's files (page images or its PDF) with their download URLs.
     */
    @GET("/api/appDisk/getScoreFiles")
    Observable<ResultBean<List<DiskScorePicBean>>> getScoreFiles(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                                 @Query("type") int type, @Query("cate") String cate,
                                                                 @Query("name") String name);

    /**
     * true when the disk holds a score of that type, category and name.
     */
    @GET("/api/appDisk/hasScore")
    Observable<ResultBean<Boolean>> hasScore(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                             @Query("type") int type, @Query("cate") String cate,
                                             @Query("name") String name);

    @GET("/api/appDisk/deleteScore")
    Observable<ResultBean<Object>> deleteScore(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                               @Query("type") int type, @Query("cate") String cate,
                                               @Query("name") String name);

    /**
     * json: [{"scoreCate","name","isPdf","url" (the upload key),"fileName"}]; a file of the same
     * name replaces the old one.
     */
    @FormUrlEncoded
    @POST("/api/appDisk/addScoreFiles")
    Observable<ResultBean<Object>> addScoreFiles(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                 @Field("json") String json);

    @GET("/api/appDisk/getMusicCates")
    Observable<ResultBean<List<DiskMusicCateBean>>> getMusicCates(@Query("timestamp") long timestamp, @Query("fKey") String fKey);

    @GET("/api/appDisk/deleteMusicCate")
    Observable<ResultBean<Object>> deleteMusicCate(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                   @Query("cate") String cate);

    /**
     * A category's music, page from 0.
     */
    @GET("/api/appDisk/getMusic")
    Observable<ResultBean<List<DiskMusicBean>>> getMusic(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                         @Query("cate") String cate,
                                                         @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * true when the disk holds music of that category and name (without the suffix).
     */
    @GET("/api/appDisk/hasMusic")
    Observable<ResultBean<Boolean>> hasMusic(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                             @Query("cate") String cate, @Query("name") String name);

    @GET("/api/appDisk/deleteMusic")
    Observable<ResultBean<Object>> deleteMusic(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                               @Query("cate") String cate, @Query("name") String name);

    /**
     * json: [{"cate","name","url" (the upload key),"suffix"}]; music of the same category and
     * name is replaced.
     */
    @FormUrlEncoded
    @POST("/api/appDisk/addMusic")
    Observable<ResultBean<Object>> addMusic(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                            @Field("json") String json);
}
