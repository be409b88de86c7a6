/*
 * Fetches the goods categories while the loading dialog is up, then either shows them as tabs or
 * switches the screen to its empty state.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.GoodsCateBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads the goods categories that MallActivity shows as tabs.
 */
public class MallPresenter extends BasePresenter<MallView> {

    public MallPresenter(Activity activity, MallView view) {
        super(activity, view);
    }

    /**
     * No categories, or a failed request, leave the empty view as a retry button.
     */
    public void loadData() {
        view.showLoading(null);
        MallRepository.getInstance().getGoodsCates(new LoadingObserver<List<GoodsCateBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<GoodsCateBean> cates) {
                view.hideLoading();
                // An empty list counts as no categories: the empty state goes on and no tabs are
                // built. A non-empty list turns the empty state off before the tabs are made.
                view.setEmptyState(cates.isEmpty());
                if (!cates.isEmpty()) {
                    view.showCates(cates);
                }
            }

            @Override
            public void onFailure(int code) {
                // Any failure, including no answer at all, gets a toast and the same empty state
                // as an empty list.
                view.hideLoading();
                view.showToast(activity.getString(R.string.network_error));
                view.setEmptyState(true);
            }
        });
    }
}
