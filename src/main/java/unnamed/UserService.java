package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.HelpCenterBean;
import com.fenvezo.cyvador.bean.HobbyBean;
import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.bean.UploadTokenBean;
import com.fenvezo.cyvador.bean.UserInfoBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The account paths: codes and logins, the signed-in user's profile, hobbies, feedback and help.
 * Every call sends a timestamp and fKey, as NewsApi does; the user is the one whose token the
 * request carries (HeaderInterceptor). A null parameter is left out of the query.
 */
public interface UserService {

    /**
     * Sends a login code by SMS to the mobile number, or by e-mail to the address.
     */
    @GET("/api/appUser/sendCode")
    Observable<ResultBean<Object>> sendCode(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                            @Query("mobile") String mobile, @Query("email") String email);

    /**
     * Logs in with a mobile number or e-mail address and the code sent to it; a wrong code fails
     * with 302.
     */
    @GET("/api/appUser/login")
    Observable<ResultBean<TokenBean>> login(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                            @Query("mobile") String mobile, @Query("email") String email,
                                            @Query("code") String code);

    /**
     * Logs in with a WeChat authorisation code; an account with no phone yet fails with 700 and
     * the WeChat ids as data.
     */
    @GET("/api/appUser/wxLogin")
    Observable<ResultBean<TokenBean>> wxLogin(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                              @Query("code") String code);

    /**
     * Binds the mobile number to the WeChat account and logs in; a wrong code fails with 305.
     */
    @GET("/api/appUser/bindPhone")
    Observable<ResultBean<TokenBean>> bindPhone(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                @Query("mobile") String mobile, @Query("code") String code,
                                                @Query("wxOpenId") String wxOpenId,
                                                @Query("wxAccessToken") String wxAccessToken);

    @GET("/api/appUser/getUserInfo")
    Observable<ResultBean<UserInfoBean>> getUserInfo(@Query("timestamp") long timestamp, @Query("fKey") String fKey);

    /**
     * Changes the fields sent: the nickname, the avatar (its upload key) or the signature.
     */
    @GET("/api/appUser/updateUserInfo")
    Observable<ResultBean<Object>> updateUserInfo(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                  @Query("nickname") String nickname,
                                                  @Query("headImg") String headImg,
                                                  @Query("sign") String sign);

    @GET("/api/appUser/getUploadToken")
    Observable<ResultBean<UploadTokenBean>> getUploadToken(@Query("timestamp") long timestamp, @Query("fKey") String fKey);

    /**
     * Every hobby, isMy = 1 on those the user picked.
     */
    @GET("/api/appUser/getHobbies")
    Observable<ResultBean<List<HobbyBean>>> getHobbies(@Query("timestamp") long timestamp, @Query("fKey") String fKey);

    /**
     * hobbies: the picked rids joined by commas, e.g. "3,7".
     */
    @GET("/api/appUser/saveHobbies")
    Observable<ResultBean<Object>> saveHobbies(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                               @Query("hobbies") String hobbies);

    @GET("/api/appUser/feedback")
    Observable<ResultBean<Object>> feedback(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                            @Query("content") String content);

    @GET("/api/appUser/getHelpList")
    Observable<ResultBean<List<HelpCenterBean>>> getHelpList(@Query("timestamp") long timestamp, @Query("fKey") String fKey,
                                                             @Query("startIndex") int startIndex,
                                                             @Query("pageSize") int pageSize);
}
