/*
 * Presenter that loads the score categories of one type and deletes one, both through AudioApi
 * with the type passed as isPdf. Each request's Disposable goes to the base presenter via
 * addDisposable, and the view is told the result: the list or a toast when loading, the deleted
 * name or a server-error toast when deleting.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The cloud disk's score categories of one type (0 page images, 1 PDFs).
 */
public class DiskScoreCatePresenter extends BasePresenter<DiskScoreCateView> {

    public DiskScoreCatePresenter(Activity activity, DiskScoreCateView view) {
        super(activity, view);
    }

    public void loadCateList(int isPdf) {
        AudioApi.getInstance().getScoreCates(new LoadingObserver<List<ScoreCateBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ScoreCateBean> cates) {
                // A null list is replaced by an empty one so the view is never handed null.
                view.onCateListLoaded(cates == null ? new ArrayList<>() : cates);
                view.onLoadComplete();
            }

            @Override
            public void onFailure(int code) {
                // Failure shows a toast but still calls onLoadComplete, so the view ends its
                // loading state either way.
                view.showToast(activity.getString(R.string.load_video_failed));
                view.onLoadComplete();
            }
        }, isPdf);
    }

    /**
     * Deletes the category with its scores from the disk.
     */
    public void deleteCate(ScoreCateBean cate, int isPdf) {
        // The progress shown here is hidden on success and on failure alike.
        view.showProgress(null);
        AudioApi.getInstance().deleteScoreCate(new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                // Only the category's name goes back to the view, taken from the same bean the
                // delete request named.
                view.onCateDeleted(cate.getName());
            }

            @Override
            public void onFailure(int code) {
                view.hideProgress();
                view.showToast(activity.getString(R.string.server_error));
            }
        }, isPdf, cate.getName());
    }
}
