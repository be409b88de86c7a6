package unnamed;

/**
 * View with one refresh callback beyond BaseView.
 */
public interface DiskScoreView extends ActivityView {
    void refresh();
}
