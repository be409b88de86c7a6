package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The score library: its top categories (for the tab, a ScoreLibView) and the scores of one
 * category in pages of 20 (for the score list).
 */
public class ScoreLibPresenter extends BasePresenter<ListDataView<ScoreBean>> {

    /**
     * The page the next load-more asks for.
     */
    public int pageIndex;

    public ScoreLibPresenter(Activity activity, ListDataView<ScoreBean> view) {
        super(activity, view);
    }

    public void loadCates() {
        ScoreRepository.getInstance().getCates(new LoadingObserver<List<ScoreCateBean>>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(List<ScoreCateBean> data) {
                ((ScoreLibView) view).onCatesLoaded(data == null ? new ArrayList<>() : data);
            }

            @Override
            public void onFailure(int code) {
                view.showError();
            }
        });
    }

    /**
     * mode 0 loads the first page again; any other mode the next one. The page moves on only
     * when it arrived.
     */
    public void loadScores(int mode, int cateRid) {
        int page = mode == 0 ? 0 : pageIndex;
        ScoreRepository.getInstance().getScores(new LoadingObserver<List<ScoreBean>>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(List<ScoreBean> data) {
                pageIndex = page + 1;
                view.hide();
                view.setData(mode, data == null ? new ArrayList<>() : data);
            }

            @Override
            public void onFailure(int code) {
                view.hide();
                view.showError();
            }
        }, cateRid, page);
    }
}
