/*
 * Presenter that fetches the cloud disk's music categories and deletes one by name through
 * AudioApi, reporting each outcome to the view. Each request's Disposable is handed to the base
 * presenter through addDisposable, and every outcome ends by clearing the view's loading or
 * progress state.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.DiskMusicCateBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The cloud disk's music categories.
 */
public class DiskMusicCatePresenter extends BasePresenter<DiskMusicCateView<DiskMusicCateBean>> {

    public DiskMusicCatePresenter(Activity activity, DiskMusicCateView<DiskMusicCateBean> view) {
        super(activity, view);
    }

    /**
     * All categories come in one list, given as page 0.
     */
    public void loadCateList() {
        AudioApi.getInstance().getMusicCates(new LoadingObserver<List<DiskMusicCateBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<DiskMusicCateBean> cates) {
                // A null list becomes an empty one so the view is never handed null; the page
                // index is fixed at 0 since the categories are not paged.
                view.onListLoaded(0, cates == null ? new ArrayList<>() : cates);
                view.onLoadComplete();
            }

            @Override
            public void onFailure(int code) {
                view.onLoadFailed();
                // Called after onLoadFailed as well, so the view ends its loading state whether or
                // not the request worked.
                view.onLoadComplete();
            }
        });
    }

    /**
     * Deletes the category with its music from the disk.
     */
    public void deleteCate(DiskMusicCateBean cate) {
        // The progress shown here is hidden on success and on failure alike.
        view.showProgress(null);
        AudioApi.getInstance().deleteMusicCate(new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                view.onCateDeleted(cate.getName());
            }

            @Override
            public void onFailure(int code) {
                view.hideProgress();
                view.showToast(activity.getString(R.string.server_error));
            }
        }, cate.getName());
    }
}
