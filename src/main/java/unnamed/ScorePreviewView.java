package unnamed;

import com.fenvezo.cyvador.bean.ScoreMusicBean;

import java.util.List;

/**
 * A score reader (image pages or a PDF) as ScorePreviewPresenter sees it: the accompaniments
 * remembered for the score, to pick one or delete it.
 */
public interface ScorePreviewView extends ActivityView {

    void showMusicRecords(List<ScoreMusicBean> musicBeanList);
}
