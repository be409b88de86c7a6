package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.GoodsBean;
import com.fenvezo.cyvador.bean.GoodsCateBean;
import com.fenvezo.cyvador.bean.OrderBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The mall's goods and the user's orders. Every call sends a timestamp and fKey alongside its own
 * query parameters, as NewsApi does. Lists are paged by startIndex and pageSize.
 */
public interface MallApi {
    @GET("/api/appMall/getGoodsCate")
    Observable<ResultBean<List<GoodsCateBean>>> getGoodsCates(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey);

    @GET("/api/appMall/getGoods")
    Observable<ResultBean<List<GoodsBean>>> getGoods(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("cateId") int cateId,
            @Query("startIndex") int startIndex,
            @Query("pageSize") int pageSize);

    /**
     * plus 0 lists every order, 1 the recharges, 2 the expenses.
     */
    @GET("/api/appOrder/getOrders")
    Observable<ResultBean<List<OrderBean>>> getOrders(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("plus") int plus,
            @Query("startIndex") int startIndex,
            @Query("pageSize") int pageSize);
}
