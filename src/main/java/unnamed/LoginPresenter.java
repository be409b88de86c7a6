/*
 * Drives phone-code login: it validates the number, starts a 120-second resend countdown updated
 * once per second, and requests a code. On login it saves the returned token and broadcasts
 * success. The send time lives in preferences so the countdown can be measured against it; a
 * failed send cancels the countdown and clears that time. Every network and timer subscription
 * goes to addDisposable, and the latest countdown subscription is also kept in disposable so it
 * can be stopped early.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.TokenBean;

import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(Activity activity, LoginView view) {
        super(activity, view);
    }

    /**
     * Holds the latest countdown subscription, overwritten by each startCountdown. It is used to
     * end the timer on a failed send or when the count reaches zero.
     */
    public Disposable disposable;

    public void sendCode(String mobile) {
        if (StringUtil.isEmpty(mobile)) {
            this.view.showToast(activity.getString(R.string.phone_input_hint));
            return;
        }
        // Emptiness is checked before format, so each case gets its own message.
        if (!StringUtil.isMobile(mobile)) {
            this.view.showToast(activity.getString(R.string.phone_input_error));
            return;
        }
        // The send time in epoch seconds must be stored before getElapsedSeconds reads it; right
        // after storing it returns about 0, so the countdown starts from 120.
        PrefsUtil.putInt("KEY_CONFIG_FILE", "KEY_FLAG_CODE", (int) (System.currentTimeMillis() / 1000));
        startCountdown(getElapsedSeconds());

        //发送验证码
        this.view.showLoading(null);
        // The countdown is already running while this request is in flight.
        UploadTokenApi.getInstance().sendCode(new LoadingObserver<Object>(this.activity) {
            @Override
            public void onFailure(int code) {
                //发送失败
                LoginPresenter.this.view.hideLoading();
                // A failed send ends the countdown, shows the finished countdown state at 0, and
                // removes the stored send time.
                if (LoginPresenter.this.disposable != null && !LoginPresenter.this.disposable.isDisposed()) {
                    LoginPresenter.this.disposable.dispose();
                }
                LoginPresenter.this.view.showCountdown(true, 0);
                PrefsUtil.remove("KEY_CONFIG_FILE", "KEY_FLAG_CODE");
                LoginPresenter.this.view.showToast(LoginPresenter.this.activity.getString(R.string.text_send_code_error));
            }

            @Override
            public void onSuccess(Object object) {
                LoginPresenter.this.view.hideLoading();
                //发送成功
                LoginPresenter.this.view.showToast(LoginPresenter.this.activity.getString(R.string.text_send_code_success));
            }

            @Override
            public void onSubscribe(Disposable d) {
                LoginPresenter.this.addDisposable(d);
            }
        }, mobile);
    }

    /**
     * Returns seconds since the stored send time: stored 1000 and now 1045 gives 45.
     */
    public final int getElapsedSeconds() {
        return (int) (System.currentTimeMillis() / 1000) - PrefsUtil.getInt("KEY_CONFIG_FILE", "KEY_FLAG_CODE");
    }

    public void login(String mobile, String code, String inCode, String type) {
        if (StringUtil.isEmpty(mobile)) {
            this.view.showToast(activity.getString(R.string.phone_input_hint));
            return;
        }
        if (!StringUtil.isMobile(mobile)) {
            this.view.showToast(activity.getString(R.string.phone_input_error));
            return;
        }
        if (StringUtil.isEmpty(code)) {
            this.view.showToast(activity.getString(R.string.login_code_input_hint));
            return;
        }
        //发送登录请求
        this.view.showLoading(null);
        UploadTokenApi.getInstance().login(new LoadingObserver<TokenBean>(this.activity) {

            @Override
            public void onFailure(int code) {
                LoginPresenter.this.view.hideLoading();
                // Code 305 gets the wrong-code message; every other failure code gets the generic
                // network message.
                if (305 == code) {
                    LoginPresenter.this.view.showToast(LoginPresenter.this.activity.getString(R.string.login_code_error));
                } else {
                    LoginPresenter.this.view.showToast(LoginPresenter.this.activity.getString(R.string.signal_error));
                }
            }

            @Override
            public void onSuccess(TokenBean bean) {
                LoginPresenter.this.view.hideLoading();
                // Save UserToken
                PrefsUtil.putObject(TokenBean.class.getName(), bean);
                // Notify login success.
                MessageEvent event = new MessageEvent("KEY_ACTION_LOGIN_SUCCESS", null);
                EventBusUtils.post(event);

                LoginPresenter.this.view.onSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                LoginPresenter.this.addDisposable(d);
            }
        }, mobile, code, inCode, type);
    }

    /**
     * At 120 or more elapsed seconds the window has passed, and no timer starts.
     */
    public final void startCountdown(int seconds) {
        if (seconds >= 120) {
            return;
        }
        RxObserver<Long> observer = new RxObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                LoginPresenter.this.addDisposable(d);
                LoginPresenter.this.disposable = d;
            }

            @Override
            public void onNext(Long second) {
                // interval emits 0 after the first second, so with 45 elapsed the view shows 75,
                // then 74, and so on. The tick emitting 75 shows 0, finishes and disposes the
                // timer.
                int startSeconds = 120 - seconds - second.intValue();
                boolean isFinish = startSeconds <= 0;
                LoginPresenter.this.view.showCountdown(isFinish, startSeconds);
                if (isFinish && LoginPresenter.this.disposable != null && !LoginPresenter.this.disposable.isDisposed()) {
                    LoginPresenter.this.disposable.dispose();
                }
            }
        };
        Observable
                .interval(1, TimeUnit.SECONDS)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }
}
