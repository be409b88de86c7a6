package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.ScoreBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The scores the user collected, 20 a page: mode 0 loads the first page again, any other mode
 * the next one.
 */
public class CollectScorePresenter extends BasePresenter<ListDataView<ScoreBean>> {
    /**
     * Next page to request; it advances only after a successful load.
     */
    public int currentPage;

    public CollectScorePresenter(Activity activity, ListDataView<ScoreBean> view) {
        super(activity, view);
    }

    public void loadList(final int mode) {
        final int page = mode == 0 ? 0 : currentPage;
        LoadingObserver<List<ScoreBean>> observer = new LoadingObserver<List<ScoreBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ScoreBean> data) {
                view.hideLoading();
                currentPage = page + 1;
                view.setData(mode, data == null ? new ArrayList<>() : data);
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                view.showError();
            }
        };
        long ts = System.currentTimeMillis();
        RetrofitClient.getRetrofit().create(CollectService.class)
                .getCollectScores(ts, UploadTokenApi.sign(ts), 20 * page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }
}
