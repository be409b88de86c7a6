package unnamed;

import java.util.List;

/**
 * The tab of cloud disk music categories.
 */
public interface DiskMusicCateView<T> extends ActivityView {

    void onListLoaded(int pageIndex, List<T> cateList);

    /**
     * The load ended, well or not.
     */
    void onLoadComplete();

    void showProgress(String msg);

    void hideProgress();

    void onCateDeleted(String dirName);

    void onLoadFailed();
}
