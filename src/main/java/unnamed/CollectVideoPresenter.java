/*
 * Pages through the collected videos the same way CollectScorePresenter does for scores. loadList
 * hands its mode to PagedListPresenter, which calls requestPage here for each page.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.VideoBean;

import java.util.List;

/**
 * The videos the user collected, 20 a page.
 */
public class CollectVideoPresenter extends PagedListPresenter<VideoBean> {

    public CollectVideoPresenter(Activity activity, ListDataView<VideoBean> view) {
        super(activity, view);
    }

    public void loadList(int mode) {
        loadPage(mode);
    }

    @Override
    public void requestPage(int page, LoadingObserver<List<VideoBean>> observer) {
        long ts = System.currentTimeMillis();
        // A new service proxy is created for every request. Page 1 asks for 20 items from
        // startIndex 20, signed over this call's timestamp.
        RetrofitClient.getRetrofit().create(CollectService.class)
                .getCollectVideos(ts, UploadTokenApi.sign(ts), 20 * page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }
}
