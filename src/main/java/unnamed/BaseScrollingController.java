package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;
import com.beloo.widget.chipslayoutmanager.layouter.ICanvas;
import com.beloo.widget.chipslayoutmanager.layouter.IStateFactory;

/**
 * Base of the chips layout's scrolling controllers (the library keeps its own package-private):
 * holds the canvas of the layout and leaves each orientation's answers to the subclass.
 */
public abstract class BaseScrollingController {

    public final ICanvas canvas;

    public BaseScrollingController(ChipsLayoutManager layoutManager, IStateFactory stateFactory, ScrollerListener scrollerListener) {
        this.canvas = stateFactory.createCanvas();
    }

    public abstract boolean canScrollHorizontally();

    public abstract boolean canScrollVertically();

    /**
     * Moves every child by d pixels along the scrolling axis.
     */
    public abstract void offsetChildren(int d);

    public abstract RecyclerView.SmoothScroller createSmoothScroller(Context context, int position, int timeMs, AnchorViewState anchor);

    /**
     * Hears of the scrolls a controller makes.
     */
    public interface ScrollerListener {
    }
}
