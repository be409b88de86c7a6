/*
 * Requests the home feed on each loadMainData call, hands it to MainDataView, and ends the
 * screen's loading state whether the request succeeds or fails.
 */
package unnamed;

import android.content.Context;

import com.fenvezo.cyvador.bean.MainBean;

import io.reactivex.disposables.Disposable;

/**
 * Loads the home feed: topic albums, scores, news and videos in one answer.
 */
public class MainTabPresenter extends BasePresenter<MainDataView> {

    public MainTabPresenter(Context context, MainDataView view) {
        super(context, view);
    }

    public void loadMainData() {
        HomeRepository.getInstance().getMainData(new LoadingObserver<MainBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(MainBean data) {
                // On success, finishLoading runs before the feed is handed over; on failure, it is
                // the only view call, so the indicator stops either way.
                view.finishLoading();
                view.onMainDataLoaded(data);
            }

            @Override
            public void onFailure(int code) {
                view.finishLoading();
            }
        });
    }
}
