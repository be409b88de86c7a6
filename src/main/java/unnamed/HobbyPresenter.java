/*
 * Runs two requests through UploadTokenApi for the hobby screen: loadHobbies fetches the list and
 * submitHobbies saves the chosen rids. Both show the loading dialog first, register their
 * subscription with addDisposable, and hide the dialog on either outcome before reporting to the
 * HobbyView. A failure of either request shows the service-error toast.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.HobbyBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads every hobby with the user's own marked, and saves the user's pick.
 */
public class HobbyPresenter extends BasePresenter<HobbyView> {

    public HobbyPresenter(Activity activity, HobbyView view) {
        super(activity, view);
    }

    public void loadHobbies() {
        view.showLoading(null);
        UploadTokenApi.getInstance().getHobbies(new LoadingObserver<List<HobbyBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<HobbyBean> data) {
                view.hideLoading();
                // A null list hides the dialog and delivers nothing, so the screen keeps what it
                // showed before.
                if (data != null) {
                    view.onHobbiesLoaded(data);
                }
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                view.showToast(activity.getString(R.string.service_error));
            }
        });
    }

    /**
     * hobbies: the picked rids joined by commas, e.g. "3,7".
     */
    public void submitHobbies(String hobbies) {
        view.showLoading(null);
        UploadTokenApi.getInstance().saveHobbies(new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                view.hideLoading();
                // The response body is not read; any success counts as a saved pick.
                view.onSuccess();
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                view.showToast(activity.getString(R.string.service_error));
            }
        }, hobbies);
    }
}
