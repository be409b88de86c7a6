package unnamed;

/**
 * Base of the screens' view interfaces. Presenters and screens name the same few callbacks
 * differently, so each name hands on to the next: showLoading to showMessage (the screens that
 * write showMessage show their loading dialog there), hideLoading to dismissLoading to
 * dismissMessage. A screen overrides the one name it uses. showToast comes with BaseActivity and
 * BaseTitleFragment.
 */
public interface ActivityView {

    void showToast(String message);

    default void showLoading(String message) {
        showMessage(message);
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void showError(String message) {
        showToast(message);
    }

    default void hideLoading() {
        dismissLoading();
    }

    default void dismissLoading() {
        dismissMessage();
    }

    default void dismissMessage() {
    }
}
