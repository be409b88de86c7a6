package unnamed;

import com.fenvezo.cyvador.bean.ScoreImageBean;
import com.fenvezo.cyvador.bean.TopicDetailBean;

import java.util.List;

/**
 * The album screen: the album and its scores (T), collecting, and buying and downloading its
 * scores one at a time.
 */
public interface TopicDetailView<T> extends ActivityView {

    void showTopicDetail(TopicDetailBean album);

    void showScores(int albumId, List<T> scores);

    void onRefreshComplete();

    /**
     * The album could not be read.
     */
    void showEmptyState();

    void onCollectionChanged(int isCollection);

    /**
     * Goes on with the next score not yet on the device.
     */
    void purchase();

    /**
     * The page images of one bought score, to download.
     */
    void onScoreImages(String scoreId, List<ScoreImageBean> images);

    /**
     * The balance does not cover the album.
     */
    void showInsufficientBalance();

    /**
     * Shows the waiting dialog while a score is fetched.
     */
    void showRetryDialog(String message);

    void dismissDialog();
}
