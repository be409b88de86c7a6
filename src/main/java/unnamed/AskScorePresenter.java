/*
 * Loads pages of asked-for scores, loads score categories and submits a new score request, each
 * through a LoadingObserver whose Disposable goes to addSubscription. Paging state lives in
 * pageIndex, which loadScores reads for any non-zero action and moves forward only on success.
 * loadCates and submit cast view to AskScoreView, so the view passed to the constructor must
 * implement it for those calls.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.AskScoreBean;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class AskScorePresenter extends BasePresenter<ListDataView<AskScoreBean>> {

    /**
     * Next page to request. Only loadScores' onSuccess writes it, so after a failed load the same
     * page is asked for again.
     */
    public int pageIndex;

    public AskScorePresenter(Activity activity, ListDataView<AskScoreBean> view) {
        super(activity, view);
    }

    /**
     * Action 0 restarts at page 0; any other value continues from pageIndex. isRefresh picks
     * getMyAskScores over getAskScores, and both get the same observer and page.
     */
    public void loadScores(final int action, boolean isRefresh, String score_type) {
        //重新刷新
        final int targetPage = action == 0 ? 0 : pageIndex;

        LoadingObserver<List<AskScoreBean>> observer = new LoadingObserver<List<AskScoreBean>>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onError(int status) {
                view.showError();
                view.hide();
            }

            @Override
            public void onSuccess(List<AskScoreBean> askScoreItems) {
                if (askScoreItems == null) {
                    askScoreItems = new ArrayList<>();
                }

                view.hide();

                // Example: action 0 loads page 0 and sets pageIndex to 1; a later non-zero action
                // loads page 1 and sets it to 2.
                pageIndex = targetPage + 1;

                // A null result becomes an empty list above, so setData never gets null. The
                // action is passed through unchanged.
                view.setData(action, askScoreItems);
            }
        };

        if (isRefresh) {
            ScoreApi.getInstance().getMyAskScores(observer, score_type, targetPage);
        } else {
            ScoreApi.getInstance().getAskScores(observer, score_type, targetPage);
        }
    }

    /**
     * The score library's categories, the same request as the library tab's, for the ask screen's
     * chips.
     */
    public void loadCates() {
        ScoreRepository.getInstance().getCates(new LoadingObserver<List<ScoreCateBean>>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(List<ScoreCateBean> data) {
                ((AskScoreView) view).onCatesLoaded(data == null ? new ArrayList<>() : data);
            }
        });
    }

    /**
     * Sends a request for a score; only the ask screen calls it. The loading dialog shows while it
     * runs; a failure comes back as a message in it.
     */
    public void submit(String name, String desc, int cateId) {
        AskScoreView askView = (AskScoreView) view;
        askView.showMessage("");
        ScoreApi.getInstance().submitAskScore(new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(Object data) {
                askView.dismissDialog();
                askView.onSubmitSuccess();
            }

            @Override
            public void onFailure(int code) {
                askView.showMessage(activity.getString(R.string.ask_score_failed));
            }
        }, name, desc, cateId);
    }
}
