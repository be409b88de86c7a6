/*
 * Loads a score's detail and, only after that succeeds, the scores related to it, so the view gets
 * onScoreDetailLoaded before onScoreListLoaded. Collecting and buying each make one request and
 * report the outcome to the view. A successful purchase hands the page images to the view.
 * saveScoreImages then queues their downloads and downloadScoreImages checks that they are
 * complete. Both build each page's path through pageFile from the list index, so the two calls
 * must get the same list in the same order. Every request's Disposable is handed to addDisposable.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreDetailBean;
import com.fenvezo.cyvador.bean.ScoreImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * A score's detail with the scores beside it, collecting it, and buying it: the server takes the
 * price from the balance (free and bought scores cost nothing) and answers the page images, which
 * are downloaded into the local library as score/category/name/name_100.png, name_101.png ...
 */
public class ScoreDetailPresenter extends BasePresenter<ScoreView<ScoreBean>> {

    /**
     * The server's answer to a purchase the balance cannot pay.
     */
    public static final int CODE_BALANCE_TOO_LOW = 601;

    public ScoreDetailPresenter(Activity activity, ScoreView<ScoreBean> view) {
        super(activity, view);
    }

    public void loadScoreDetail(String scoreId) {
        ScoreRepository.getInstance().getScoreDetail(new LoadingObserver<ScoreDetailBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ScoreDetailBean detail) {
                view.onScoreDetailLoaded(detail);
                // The related request starts only here, so a detail that fails to load never asks
                // for related scores.
                loadRelatedScores(scoreId);
            }

            @Override
            public void onFailure(int code) {
                // No related request follows a failure, so the load is ended here rather than in
                // loadRelatedScores.
                view.onLoadFinished();
                view.onEmpty();
            }
        }, scoreId);
    }

    private void loadRelatedScores(String scoreId) {
        ScoreRepository.getInstance().getRelatedScores(new LoadingObserver<List<ScoreBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ScoreBean> scores) {
                view.onLoadFinished();
                // Related scores always arrive as a single page, hence totalPage 1; a null list
                // becomes an empty one, so the view never gets null.
                view.onScoreListLoaded(1, scores == null ? new ArrayList<>() : scores);
            }

            @Override
            public void onFailure(int code) {
                // A failure only ends the load; the detail that is already shown stays.
                view.onLoadFinished();
            }
        }, scoreId);
    }

    /**
     * type 1 collects, 0 uncollects.
     */
    public void collectScore(String scoreId, int type) {
        ScoreRepository.getInstance().collectScore(new LoadingObserver<Integer>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Integer collect) {
                // When the server answers no state, the requested one is shown, e.g. type 1 shows
                // the score as collected.
                view.onCollectChanged(collect == null ? type : collect);
            }

            @Override
            public void onFailure(int code) {
                view.showToast(activity.getString(R.string.score_action_failed));
            }
        }, scoreId, type);
    }

    public void purchaseScore(String scoreId) {
        view.showMessage("");
        ScoreRepository.getInstance().purchaseScore(new LoadingObserver<List<ScoreImageBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ScoreImageBean> images) {
                view.onScoreImagesLoaded(images == null ? new ArrayList<>() : images);
            }

            @Override
            public void onFailure(int code) {
                // Only the failure path dismisses the loading here; success hands the images to
                // the view.
                view.dismissLoading();
                // Code 601 opens the wallet dialog; every other failure code gets the same toast.
                if (code == CODE_BALANCE_TOO_LOW) {
                    view.showWalletDialog();
                } else {
                    view.showToast(activity.getString(R.string.score_action_failed));
                }
            }
        }, scoreId);
    }

    /**
     * Starts downloading the page images into the score's folder; each step comes back as a
     * KEY_EVENT_ACTION_DOWNLOAD_UPDATE event.
     */
    public void saveScoreImages(String cateName, String name, List<ScoreImageBean> images) {
        // images must not be null here; index i picks the file name, e.g. the third image is saved
        // as name_102.
        for (int i = 0; i < images.size(); i++) {
            DownloadUtil.startDownload(images.get(i).getUrl(), pageFile(cateName, name, images.get(i), i).getAbsolutePath());
        }
    }

    /**
     * True once every page image is in the score's folder.
     */
    public boolean downloadScoreImages(String cateName, String name, List<ScoreImageBean> images) {
        if (images == null) {
            return false;
        }
        for (int i = 0; i < images.size(); i++) {
            String url = images.get(i).getUrl();
            // The first page whose status is not 5 returns false at once; an empty list returns
            // true.
            if (DownloadUtil.getStatus(url, pageFile(cateName, name, images.get(i), i).getAbsolutePath()) != 5) {
                return false;
            }
        }
        return true;
    }

    /**
     * Pages are named as shot scores are: name_100.png, name_101.png ...
     */
    private File pageFile(String cateName, String name, ScoreImageBean image, int index) {
        String url = image.getUrl();
        int dot = url.lastIndexOf('.');
        // A dot counts only after the last slash, e.g. ".../a/p.png" gives ".png" while
        // ".../v1.2/page" falls back to ".jpg".
        String ext = dot > url.lastIndexOf('/') ? url.substring(dot) : ".jpg";
        File folder = new File(new File(CacheDirs.getDir(activity, "score"), cateName), name);
        // The number is 100 plus the index, so index 0 is name_100 and index 5 is name_105.
        return new File(folder, name + "_" + (100 + index) + ext);
    }
}
