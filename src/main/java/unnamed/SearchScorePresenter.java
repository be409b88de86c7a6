package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.ScoreBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Pages through the scores whose name, artist or category holds the keyword, 20 a page.
 */
public class SearchScorePresenter extends BasePresenter<ListDataView<ScoreBean>> {

    /**
     * The next page to ask for.
     */
    public int page;

    public SearchScorePresenter(Activity activity, ListDataView<ScoreBean> view) {
        super(activity, view);
    }

    /**
     * loadType 0 searches from the first page, 1 asks for the next one; type is the search
     * type the server knows scores by ("YP").
     */
    public void loadData(final int loadType, String keyword, String type) {
        if (loadType == 0) {
            page = 0;
        }
        HomeRepository.getInstance().searchScores(new LoadingObserver<List<ScoreBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ScoreBean> data) {
                page++;
                view.hide();
                view.setData(loadType, data);
            }

            @Override
            public void onFailure(int code) {
                view.hide();
                view.showError();
            }
        }, keyword, type, page);
    }
}
