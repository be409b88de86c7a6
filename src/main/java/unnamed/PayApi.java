package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.WxPayBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Creates recharge orders for the pay SDKs. Every call sends a timestamp and fKey alongside its own
 * query parameters, as NewsApi does. payType 1 is Alipay, 2 WeChat.
 */
public interface PayApi {
    @GET("/api/appPay/createWxPayOrder")
    Observable<ResultBean<WxPayBean>> createWxPayOrder(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("payType") int payType,
            @Query("amount") double amount);

    /**
     * Answers the signed order string that Alipay's PayTask takes.
     */
    @GET("/api/appPay/createAliPayOrder")
    Observable<ResultBean<String>> createAliPayOrder(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("payType") int payType,
            @Query("amount") double amount);
}
