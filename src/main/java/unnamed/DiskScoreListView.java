package unnamed;

import com.fenvezo.cyvador.bean.DiskScoreBean;
import com.fenvezo.cyvador.bean.DiskScorePicBean;

import java.util.List;

/**
 * A cloud disk category's scores. DiskScorePresenter calls it by its own names, each of which
 * hands on to the screen's; the loading dialog shows under onError's name, and a failure's
 * message is a toast.
 */
public interface DiskScoreListView extends ActivityView {

    void onError(String message);

    /**
     * The score of that name is deleted from the disk.
     */
    void onDeleted(String name);

    void onRefreshDone();

    /**
     * requestCode 0 is a refresh, 1 the next page.
     */
    void onDataLoaded(int requestCode, List<DiskScoreBean> dataList);

    void onScorePics(List<DiskScorePicBean> pics, boolean preview);

    @Override
    default void showLoading(String message) {
        onError(message);
    }

    default void finishLoad() {
        onRefreshDone();
    }

    default void showScores(int requestCode, List<DiskScoreBean> scores) {
        onDataLoaded(requestCode, scores);
    }

    default void showScorePics(List<DiskScorePicBean> pics, boolean preview) {
        onScorePics(pics, preview);
    }
}
