package unnamed;

import com.fenvezo.cyvador.bean.VersionBean;

/**
 * View of the settings screen: the cache size, and a newer version to offer (showVersion hands on
 * to showUpdateDialog, the name the screen overrides).
 */
public interface VersionView extends ActivityView {

    void showCacheSize(String size);

    default void showVersion(VersionBean versionBean) {
        showUpdateDialog(versionBean);
    }

    default void showUpdateDialog(VersionBean versionBean) {
    }
}
