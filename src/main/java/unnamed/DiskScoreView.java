package unnamed;

/**
 * View with one refresh callback beyond ActivityView.
 */
public interface DiskScoreView extends ActivityView {
    void refresh();
}
