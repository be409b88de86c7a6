package unnamed;

import com.fenvezo.cyvador.bean.ScoreDetailBean;
import com.fenvezo.cyvador.bean.ScoreImageBean;

import java.util.List;

/**
 * The score detail screen as ScoreDetailPresenter sees it: the detail and the scores beside it
 * (T), collecting, buying (its page images, or the wallet when the balance is too low), and the
 * loading dialog through ActivityView.
 */
public interface ScoreView<T> extends ActivityView {

    void onScoreListLoaded(int totalPage, List<T> data);

    void onScoreDetailLoaded(ScoreDetailBean detail);

    void onScoreImagesLoaded(List<ScoreImageBean> scoreImages);

    void onCollectChanged(int collect);

    void showWalletDialog();

    /**
     * The detail could not be loaded.
     */
    void onEmpty();

    /**
     * A load ended, whatever its outcome: the screen stops its refresh here.
     */
    void onLoadFinished();
}
