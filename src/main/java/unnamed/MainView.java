package unnamed;

import com.fenvezo.cyvador.bean.VersionBean;

/**
 * The main screen as MainPresenter sees it.
 */
public interface MainView extends ActivityView {

    /**
     * A newer version with a download address is out.
     */
    void showVersionUpdate(VersionBean bean);
}
