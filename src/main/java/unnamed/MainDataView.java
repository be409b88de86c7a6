package unnamed;

import com.fenvezo.cyvador.bean.MainBean;

/**
 * The home tab: its feed arrived, and the request ended either way.
 */
public interface MainDataView {

    void onMainDataLoaded(MainBean mainBean);

    void finishLoading();
}
