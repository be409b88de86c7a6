/*
 * Retrofit declarations of three GET calls, each sending the request time and a signature of it as
 * query parameters and returning an RxJava Observable of the result envelope for a caller to
 * subscribe to.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.VersionBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * App-wide calls: the latest version, the app's configuration, the pedal a user connected.
 */
public interface CommonApi {

    @GET("/api/appCommon/getVersion")
    Observable<ResultBean<VersionBean>> getVersion(@Query("timestamp") long timeStamp, @Query("fKey") String fKey);

    @GET("/api/appCommon/getConfig")
    Observable<ResultBean<Map<String, String>>> getConfig(@Query("timestamp") long timeStamp, @Query("fKey") String fKey);

    /**
     * Same two query parameters as the other calls, plus the device's MAC address.
     */
    @GET("/api/appCommon/reportDevice")
    Observable<ResultBean<Object>> reportDevice(@Query("timestamp") long timeStamp, @Query("fKey") String fKey,
                                                @Query("mac") String mac);
}
