package unnamed;

/**
 * View with one callback beyond ActivityView: the splash screen's countdown, started once every
 * permission is granted.
 */
public interface DiskScoreView extends ActivityView {
    void startCountdown();
}
