/*
 * Asks ScoreRepository for the sub-categories of parentId through a LoadingObserver and reports to
 * the view. On success it hides loading and hands over the list with the caller's mode; on failure
 * it hides loading and shows the error state.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The sub-categories of one top category, all in one answer.
 */
public class ScoreCatePresenter extends BasePresenter<ListDataView<ScoreCateBean>> {

    public ScoreCatePresenter(Activity activity, ListDataView<ScoreCateBean> view) {
        super(activity, view);
    }

    /**
     * mode 0 replaces the listed categories.
     */
    public void loadCategories(int mode, int parentId) {
        ScoreRepository.getInstance().getSubCates(new LoadingObserver<List<ScoreCateBean>>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Handed to the presenter so it keeps this call's subscription.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(List<ScoreCateBean> data) {
                view.hide();
                // A null answer becomes an empty list, so setData never gets null and mode 0 still
                // clears old categories.
                view.setData(mode, data == null ? new ArrayList<>() : data);
            }

            @Override
            public void onFailure(int code) {
                view.hide();
                // The failure code is not used; every failure shows the same error state.
                view.showError();
            }
        }, parentId);
    }
}
