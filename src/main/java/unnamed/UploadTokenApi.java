/*
 * Sends the signed-in user's requests through its own UserService: profile read and update, upload
 * token, hobbies, feedback, help pages, and the code-and-bind step that attaches a phone to a
 * WeChat login. Every call reads the time once, signs it with sign, runs the call through the
 * shared schedulers and hands the response to the caller's observer. getUserInfo and
 * getUploadToken only forward to fetchUserInfo and fetchUploadToken.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.HelpCenterBean;
import com.fenvezo.cyvador.bean.HobbyBean;
import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.bean.UploadTokenBean;
import com.fenvezo.cyvador.bean.UserInfoBean;

import java.util.List;

/**
 * The signed-in user's requests: the profile, its changes, the upload token, hobbies, feedback
 * and help, and the phone binding of a WeChat login. getUserInfo/fetchUserInfo and
 * getUploadToken/fetchUploadToken are one request each under the names the callers use.
 */
public class UploadTokenApi {

    public static UploadTokenApi instance;

    public UserService api;

    public static UploadTokenApi getInstance() {
        if (instance == null) {
            instance = new UploadTokenApi();
        }
        return instance;
    }

    public UploadTokenApi() {
        api = RetrofitClient.getRetrofit().create(UserService.class);
    }

    /**
     * The fKey sent beside the timestamp, as the other repositories sign.
     */
    static String sign(long ts) {
        // Hashes the timestamp's decimal digits followed by a fixed suffix with FileHashUtils. The
        // method is package-private so TokenManager signs the same way, and a change here changes
        // every signed request of both classes.
        return FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
    }

    /**
     * Sends only a mobile number; the e-mail field goes as null.
     */
    public void sendCode(ResultObserver<ResultBean<Object>> observer, String mobile) {
        long ts = System.currentTimeMillis();
        api.sendCode(ts, sign(ts), mobile, null)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Calls bindPhone, which joins the mobile number and its code to the WeChat open id and access
     * token. The answer is a TokenBean, like the other logins.
     */
    public void login(ResultObserver<ResultBean<TokenBean>> observer, String mobile, String code, String wxOpenId, String wxAccessToken) {
        long ts = System.currentTimeMillis();
        api.bindPhone(ts, sign(ts), mobile, code, wxOpenId, wxAccessToken)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void fetchUserInfo(ResultObserver<ResultBean<UserInfoBean>> observer) {
        long ts = System.currentTimeMillis();
        api.getUserInfo(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getUserInfo(ResultObserver<ResultBean<UserInfoBean>> observer) {
        fetchUserInfo(observer);
    }

    /**
     * Null values stay as they are on the server.
     */
    public void updateUserInfo(ResultObserver<ResultBean<Object>> observer, String nickname, String headImg, String sign) {
        long ts = System.currentTimeMillis();
        // The String parameter named sign does not hide the sign method, because Java keeps method
        // and variable names apart. So sign(ts) still computes the key, and the parameter is
        // passed as the last field.
        api.updateUserInfo(ts, sign(ts), nickname, headImg, sign)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void fetchUploadToken(ResultObserver<ResultBean<UploadTokenBean>> observer) {
        long ts = System.currentTimeMillis();
        api.getUploadToken(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getUploadToken(ResultObserver<ResultBean<UploadTokenBean>> observer) {
        fetchUploadToken(observer);
    }

    /**
     * Every hobby, with the user's own marked (isMy = 1).
     */
    public void getHobbies(ResultObserver<ResultBean<List<HobbyBean>>> observer) {
        long ts = System.currentTimeMillis();
        api.getHobbies(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * hobbies: the picked rids joined by commas.
     */
    public void saveHobbies(ResultObserver<ResultBean<Object>> observer, String hobbies) {
        long ts = System.currentTimeMillis();
        // The string is sent as given; joining and checking the rids is left to the caller.
        api.saveHobbies(ts, sign(ts), hobbies)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void feedback(ResultObserver<ResultBean<Object>> observer, String content) {
        long ts = System.currentTimeMillis();
        api.feedback(ts, sign(ts), content)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Pages are 20 items wide and start at 0.
     */
    public void getHelpList(ResultObserver<ResultBean<List<HelpCenterBean>>> observer, int page) {
        long ts = System.currentTimeMillis();
        // Turns the page into an offset: page 2 asks for offset 40 with count 20, that is items 40
        // to 59.
        api.getHelpList(ts, sign(ts), 20 * page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }
}
