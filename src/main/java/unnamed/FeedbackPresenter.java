/*
 * Checks that the feedback text is not empty, shows the loading state and sends the text with
 * UploadTokenApi.feedback. The observer hides the loading state on both outcomes before its toast,
 * and only success calls view.onSuccess.
 */
package unnamed;

import android.app.Activity;

import io.reactivex.disposables.Disposable;

/**
 * Sends the user's feedback text to the server.
 */
public class FeedbackPresenter extends BasePresenter<EditUserView> {

    public FeedbackPresenter(Activity activity, EditUserView view) {
        super(activity, view);
    }

    public void submitFeedback(String content) {
        // An empty text gets a hint toast and sends no request.
        if (StringUtil.isEmpty(content)) {
            view.showToast(activity.getString(R.string.feedback_input_hint));
            return;
        }
        view.showLoading(null);
        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSuccess(Object data) {
                view.hideLoading();
                view.showToast(activity.getString(R.string.feedback_success));
                view.onSuccess();
            }

            @Override
            public void onFailure(int code) {
                // The failure code is not used: every failure shows the same service error toast.
                view.hideLoading();
                view.showToast(activity.getString(R.string.service_error));
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to BasePresenter's addDisposable.
                addDisposable(d);
            }
        };
        UploadTokenApi.getInstance().feedback(observer, content);
    }
}
