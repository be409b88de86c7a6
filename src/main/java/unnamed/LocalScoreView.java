package unnamed;

import com.fenvezo.cyvador.bean.LocalScoreDirBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The local score search. LocalScoreDirPresenter's names hand on to the screen's.
 */
public interface LocalScoreView extends ActivityView {

    /**
     * The category folders of the score folder, for the keyword to be looked for in each.
     */
    void showScoreFiles(File[] files, String keyword);

    default void showScoreDirs(List<LocalScoreDirBean> dirs) {
        showDirs(dirs);
    }

    void showDirs(List<LocalScoreDirBean> dirs);

    default void showScoreFileList(ArrayList<File> scores) {
        openScorePreview(scores);
    }

    void openScorePreview(ArrayList<File> scores);
}
