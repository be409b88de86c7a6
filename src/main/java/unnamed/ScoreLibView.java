package unnamed;

import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

/**
 * The score library tab: its categories, or showError when they could not be loaded. It is a
 * ListDataView of scores because ScoreLibPresenter serves the tab and the score list alike.
 */
public interface ScoreLibView extends ListDataView<ScoreBean> {

    void onCatesLoaded(List<ScoreCateBean> cateList);
}
