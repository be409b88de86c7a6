package unnamed;

import java.util.List;

/**
 * A cloud disk category's music.
 */
public interface DiskMusicView<T> extends ActivityView {

    /**
     * The list could not be loaded.
     */
    void showEmptyState();

    /**
     * refresh 0 replaces the list, 1 adds the next page.
     */
    void onMusicListLoaded(int refresh, List<T> musicList);

    /**
     * The load ended, well or not.
     */
    void onLoadComplete();

    /**
     * The track of that name is deleted from the disk.
     */
    void onMusicRemoved(String name);
}
