/*
 * Pages through the collected scores. PagedListPresenter's loadPage calls requestPage with a page
 * number, and that number is turned into a start index for CollectService.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.ScoreBean;

import java.util.List;

/**
 * The scores the user collected, 20 a page.
 */
public class CollectScorePresenter extends PagedListPresenter<ScoreBean> {

    public CollectScorePresenter(Activity activity, ListDataView<ScoreBean> view) {
        super(activity, view);
    }

    public void loadList(int mode) {
        loadPage(mode);
    }

    @Override
    public void requestPage(int page, LoadingObserver<List<ScoreBean>> observer) {
        long ts = System.currentTimeMillis();
        // Page 2 asks for startIndex 40 and pageSize 20. The fKey is signed by UploadTokenApi over
        // the same timestamp.
        RetrofitClient.getRetrofit().create(CollectService.class)
                .getCollectScores(ts, UploadTokenApi.sign(ts), 20 * page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }
}
