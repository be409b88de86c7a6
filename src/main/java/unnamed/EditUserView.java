package unnamed;

/**
 * View of a screen that sends one text and closes when the server took it (edit nickname or
 * signature, feedback). The screens show their loading dialog in onError, the name their
 * presenters' showLoading hands on to.
 */
public interface EditUserView extends ActivityView {

    void onSuccess();

    @Override
    default void showMessage(String message) {
        onError(message);
    }

    default void onError(String message) {
        showToast(message);
    }
}
