package unnamed;

import com.fenvezo.cyvador.bean.TokenBean;

/**
 * View of the three login screens (phone, e-mail, bind phone). Presenters and screens name the
 * same callbacks differently, so each name hands on to the one a screen overrides: the code
 * button's countdown showCountdown to updateCountdown to setGetCodeState (finished = the button is
 * enabled again), a WeChat account that still needs a phone onLoginSuccess to onTokenReceived,
 * and hiding the loading dialog dismissMessage to dismissDialog to hideDialog.
 */
public interface LoginView extends ActivityView {

    /**
     * Logged in; the token is stored and KEY_ACTION_LOGIN_SUCCESS posted.
     */
    void onSuccess();

    default void showCountdown(boolean finished, int seconds) {
        updateCountdown(finished, seconds);
    }

    default void updateCountdown(boolean finished, int seconds) {
        setGetCodeState(finished, seconds);
    }

    default void setGetCodeState(boolean enabled, int seconds) {
    }

    default void onLoginSuccess(TokenBean tokenBean) {
        onTokenReceived(tokenBean);
    }

    default void onTokenReceived(TokenBean tokenBean) {
    }

    @Override
    default void dismissMessage() {
        dismissDialog();
    }

    default void dismissDialog() {
        hideDialog();
    }

    default void hideDialog() {
    }
}
