package unnamed;

import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

/**
 * A tab of cloud disk score categories.
 */
public interface DiskScoreCateView extends ActivityView {

    void onCateListLoaded(List<ScoreCateBean> cateList);

    /**
     * The load ended, well or not.
     */
    void onLoadComplete();

    void showProgress(String msg);

    void hideProgress();

    void onCateDeleted(String dirName);
}
