/*
 * Declares the message endpoints as Retrofit GET calls returning RxJava Observables of ResultBean:
 * the categories, one category's messages paged by startIndex and pageSize, and a status map.
 * Every call carries a timestamp and an fKey query parameter.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.MsgBean;
import com.fenvezo.cyvador.bean.MsgCateBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MsgApi {

    @GET("/api/appMsg/getMsgCate")
    Observable<ResultBean<List<MsgCateBean>>> getMsgCategories(@Query("timestamp") long timeStamp, @Query("fKey") String fKey);

    @GET("/api/appMsg/getMsg")
    Observable<ResultBean<List<MsgBean>>> getMsgList(@Query("timestamp") long timeStamp, @Query("fKey") String fKey,
                                                     @Query("cateId") final int cateId,
                                                     @Query("startIndex") final int startIndex,
                                                     @Query("pageSize") final int pageSize);

    @GET("/api/appMsg/status")
    Observable<ResultBean<Map>> getMsgStatus(@Query("timestamp") long timeStamp,
                                                @Query("fKey") String fKey);
}
