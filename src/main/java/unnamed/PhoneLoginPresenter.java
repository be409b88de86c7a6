/*
 * Handles phone login: it checks the input, asks for a text code, runs a 120-second resend
 * countdown, and logs in with a code or with an access token. The send time is kept in
 * preferences, so the countdown can go on from the time that has passed; a failed send clears that
 * time and stops the countdown. A successful login stores the token and posts a login event.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.TokenBean;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class PhoneLoginPresenter extends BasePresenter<LoginView> {

    /**
     * Subscription of the latest countdown, kept so that it can be stopped when it ends or when a
     * send fails.
     */
    public Disposable disposable;

    public PhoneLoginPresenter(Activity activity, LoginView loginView) {
        super(activity, loginView);
    }

    /**
     * 登录
     */
    public void login(String phone, String code) {
        // The checks run in order and stop at the first failure, each showing its own toast.
        if (StringUtil.isEmpty(phone)) {
            view.showToast(activity.getString(R.string.error_phone_null));
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            view.showToast(activity.getString(R.string.error_phone));
            return;
        }
        if (StringUtil.isEmpty(code)) {
            view.showToast(activity.getString(R.string.error_vcode));
            return;
        }
        // Reached only after the phone number is non-empty and valid and the code is
        // non-empty.
        view.showLoading(null);
        LoadingObserver<TokenBean> loadingObserver = new LoadingObserver<TokenBean>(activity) {
            @Override
            public void onSuccess(TokenBean tokenBean) {
                view.hideLoading();
                // The token is stored under the TokenBean class name before the success event is
                // posted.
                PrefsUtil.putObject(TokenBean.class.getName(), tokenBean);
                EventBusUtils.post(new MessageEvent("KEY_ACTION_LOGIN_SUCCESS", null));
                view.onSuccess();
            }

            @Override
            public void onError(int code) {
                view.hideLoading();
                // The server codes 302 and 305 get their own messages, and every other code gets
                // the generic error.
                if (302 == code) {
                    view.showToast(activity.getString(R.string.error_login));
                } else if (305 == code) {
                    view.showToast(activity.getString(R.string.error_vcode_limit));
                } else {
                    view.showToast(activity.getString(R.string.error_common));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };
        TokenManager.getInstance().login(loadingObserver, phone, code);
    }

    /**
     * 发送短信
     *
     * @param phone 手机号
     */
    public void sendVerificationCode(String phone) {
        if (StringUtil.isEmpty(phone)) {
            view.showToast(activity.getString(R.string.error_phone_null));
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            view.showToast(activity.getString(R.string.error_phone));
            return;
        }
        // The send time is saved before the request, so getElapsedSeconds is about 0 at once and
        // the countdown starts near the full 120 seconds.
        int currentTimeSecond = (int) (System.currentTimeMillis() / 1000);
        PrefsUtil.putInt("KEY_CONFIG_FILE", "KEY_FLAG_CODE", currentTimeSecond);
        startCountdown(getElapsedSeconds());
        view.showLoading(null);
        TokenManager.getInstance().sendCode(codeObserver(), phone);
    }

    /**
     * Answers a code request: a failure stops the countdown so that a new code can be asked for.
     */
    public final LoadingObserver<Object> codeObserver() {
        return new LoadingObserver<Object>(activity) {
            @Override
            public void onSuccess(Object o) {
                view.hideLoading();
                view.showToast(activity.getString(R.string.send_success));
            }

            @Override
            public void onError(int code) {
                view.hideLoading();
                // Stopping the countdown, showing it as finished and removing the saved time all
                // let the user ask for a new code at once.
                if (null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                view.updateCountdown(true, 0);
                PrefsUtil.remove("KEY_CONFIG_FILE", "KEY_FLAG_CODE");
                view.showToast(activity.getString(R.string.send_fail));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };
    }

    public final int getElapsedSeconds() {
        // Seconds elapsed since the last send. Example: sent at T and called at T+30 gives 30.
        return (int) (System.currentTimeMillis() / 1000) - PrefsUtil.getInt("KEY_CONFIG_FILE", "KEY_FLAG_CODE");
    }

    /**
     * Does nothing once 120 or more seconds have passed since the saved send time. Example: a
     * value of 30 starts a countdown from 90.
     */
    public final void startCountdown(final int elapsedSeconds) {
        if (elapsedSeconds >= 120) {
            return;
        }
        RxObserver<Long> tickObserver = new RxObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                // Saved here so that onNext and the failure handler can stop this countdown.
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Interval sends its first tick, 0, one second after subscribing. Example: with 30
                // elapsed, tick 0 shows 90, and tick 90 gives 0, which marks the countdown as
                // finished and disposes it.
                int remainingSeconds = 120 - elapsedSeconds - aLong.intValue();
                boolean finish = false;
                if (remainingSeconds <= 0) {
                    finish = true;
                }
                view.updateCountdown(finish, remainingSeconds);
                if (finish && null != disposable && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        };
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(SchedulerTransformer.<Long>applySchedulers())
                .subscribe(tickObserver);
    }

    /**
     * 登录
     */
    public void loginWithToken(String accessToken) {
        view.showLoading(null);
        final LoadingObserver<TokenBean> loadingObserver = new LoadingObserver<TokenBean>(activity) {
            @Override
            public void onSuccess(TokenBean tokenBean) {
                view.hideLoading();
                PrefsUtil.putObject(TokenBean.class.getName(), tokenBean);
                EventBusUtils.post(new MessageEvent("KEY_ACTION_LOGIN_SUCCESS", null));
                view.onSuccess();
            }

            @Override
            public void onError(int code, TokenBean tokenBean) {
                view.hideLoading();
                if (700 == code) {
                    view.onLoginSuccess(tokenBean);
                } else {
                    view.showToast(activity.getString(R.string.error_common));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };
        TokenManager.getInstance().loginByToken(loadingObserver, accessToken);
    }
}
