package unnamed;

import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

/**
 * The shoot screen as ShootScorePresenter sees it: the local score categories, and hints and the
 * loading state through ActivityView.
 */
public interface ShootScoreView extends ActivityView {

    void showCategories(List<ScoreCateBean> cateList);
}
