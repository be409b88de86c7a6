package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.layouter.placer.IPlacer;

/**
 * Base of the chips layout's placers (the library keeps its own package-private): holds the layout
 * manager the laid-out views go to.
 */
public abstract class PlacerBase implements IPlacer {

    private final RecyclerView.LayoutManager layoutManager;

    public PlacerBase(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }
}
