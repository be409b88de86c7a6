package unnamed;

/**
 * The player screen: the track's progress in milliseconds, its name, singer and cover, and the
 * disc turning (start) or standing (pause) with the playback.
 */
public interface MusicPlayView extends ActivityView {

    void updateProgress(int current, int max);

    void showMusicInfo(String name, String singer, byte[] coverData);

    void pause();

    void start();
}
