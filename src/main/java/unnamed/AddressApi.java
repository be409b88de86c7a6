/*
 * Retrofit declarations of the address requests. Each method maps to one GET path, with every
 * field sent as a query parameter. It returns an Observable that sends the request once subscribed
 * and emits the server's ResultBean wrapper. Each call needs a timestamp taken at call time and
 * the fKey computed from it.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.AddressBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The signed-in user's delivery addresses. Every call sends a timestamp and fKey alongside its own
 * query parameters, as NewsApi does.
 */
public interface AddressApi {
    /**
     * Returns all addresses in one answer; unlike the collection lists it takes no startIndex or
     * pageSize.
     */
    @GET("/api/appAddress/getAddress")
    Observable<ResultBean<List<AddressBean>>> getAddresses(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey);

    /**
     * Adding takes no rid and no isDefault, so the new address's id comes only from the server.
     * The body is typed Object, so a caller can check only the wrapper's outcome.
     */
    @GET("/api/appAddress/addAddress")
    Observable<ResultBean<Object>> addAddress(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("name") String name,
            @Query("mobile") String mobile,
            @Query("province") String province,
            @Query("city") String city,
            @Query("district") String district,
            @Query("address") String address);

    /**
     * isDefault is 1 or 0.
     */
    @GET("/api/appAddress/updateAddress")
    Observable<ResultBean<Object>> updateAddress(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("rid") String rid,
            @Query("name") String name,
            @Query("mobile") String mobile,
            @Query("province") String province,
            @Query("city") String city,
            @Query("district") String district,
            @Query("isDefault") int isDefault,
            @Query("address") String address);

    /**
     * rid names the address to change; updateAddress and deleteAddress take the same id.
     */
    @GET("/api/appAddress/setDefault")
    Observable<ResultBean<Object>> setDefault(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("rid") String rid);

    /**
     * Deletion also goes out as GET, so all of its data rides in the query string.
     */
    @GET("/api/appAddress/deleteAddress")
    Observable<ResultBean<Object>> deleteAddress(
            @Query("timestamp") long timestamp,
            @Query("fKey") String fKey,
            @Query("rid") String rid);
}
