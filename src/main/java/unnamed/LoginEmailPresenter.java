package unnamed;

import android.app.Activity;
import android.util.Patterns;

import com.fenvezo.cyvador.bean.TokenBean;

import io.reactivex.disposables.Disposable;

/**
 * Login by e-mail address and the code mailed to it: the phone login's steps and countdown, with
 * an address in place of the mobile number.
 */
public class LoginEmailPresenter extends PhoneLoginPresenter {

    public LoginEmailPresenter(Activity activity, LoginView view) {
        super(activity, view);
    }

    /**
     * The address must be a valid one before a code is requested; the countdown starts at once
     * and stops if sending fails.
     */
    public void sendCode(String email) {
        if (!isEmailValid(email)) {
            return;
        }
        PrefsUtil.putInt("KEY_CONFIG_FILE", "KEY_FLAG_CODE", (int) (System.currentTimeMillis() / 1000));
        startCountdown(getElapsedSeconds());
        view.showLoading(null);
        TokenManager.getInstance().sendEmailCode(codeObserver(), email);
    }

    @Override
    public void login(String email, String code) {
        if (!isEmailValid(email)) {
            return;
        }
        if (StringUtil.isEmpty(code)) {
            view.showToast(activity.getString(R.string.login_code_input_hint));
            return;
        }
        view.showLoading(null);
        TokenManager.getInstance().loginByEmail(new LoadingObserver<TokenBean>(activity) {
            @Override
            public void onSuccess(TokenBean tokenBean) {
                view.hideLoading();
                PrefsUtil.putObject(TokenBean.class.getName(), tokenBean);
                EventBusUtils.post(new MessageEvent("KEY_ACTION_LOGIN_SUCCESS", null));
                view.onSuccess();
            }

            @Override
            public void onError(int code) {
                view.hideLoading();
                view.showToast(activity.getString(302 == code ? R.string.login_code_error : R.string.error_common));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        }, email, code);
    }

    private boolean isEmailValid(String email) {
        if (StringUtil.isEmpty(email)) {
            view.showToast(activity.getString(R.string.email_input_hint));
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showToast(activity.getString(R.string.email_input_error));
            return false;
        }
        return true;
    }
}
