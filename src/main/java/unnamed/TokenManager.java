/*
 * Sends the login requests through a UserService made from the shared Retrofit client: asking for
 * a code by phone or e-mail, logging in with that code, and logging in with a WeChat code. Each
 * call signs its own request with the current time and UploadTokenApi.sign, applies the shared
 * schedulers and delivers the response to the observer passed in. The phone and e-mail variants
 * share one endpoint each and send null for the unused field.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.TokenBean;

/**
 * The login requests: a code sent to a mobile number or e-mail address, a login with that code,
 * and a login with a WeChat authorisation code. Callers store the TokenBean they get back.
 */
public class TokenManager {

    public static TokenManager instance;

    public UserService api;

    /**
     * Created on first use and reused after that; nothing here resets it.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            instance = new TokenManager();
        }
        return instance;
    }

    public TokenManager() {
        api = RetrofitClient.getRetrofit().create(UserService.class);
    }

    public void sendCode(ResultObserver<ResultBean<Object>> observer, String phone) {
        // The timestamp sent must be the same value that is signed, so it is read once and passed
        // to both.
        long ts = System.currentTimeMillis();
        api.sendCode(ts, UploadTokenApi.sign(ts), phone, null)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void sendEmailCode(ResultObserver<ResultBean<Object>> observer, String email) {
        long ts = System.currentTimeMillis();
        api.sendCode(ts, UploadTokenApi.sign(ts), null, email)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void login(ResultObserver<ResultBean<TokenBean>> observer, String phone, String code) {
        long ts = System.currentTimeMillis();
        api.login(ts, UploadTokenApi.sign(ts), phone, null, code)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void loginByEmail(ResultObserver<ResultBean<TokenBean>> observer, String email, String code) {
        long ts = System.currentTimeMillis();
        api.login(ts, UploadTokenApi.sign(ts), null, email, code)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * accessToken: the code WeChat's authorisation answered with.
     */
    public void loginByToken(ResultObserver<ResultBean<TokenBean>> observer, String accessToken) {
        long ts = System.currentTimeMillis();
        api.wxLogin(ts, UploadTokenApi.sign(ts), accessToken)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }
}
