/*
 * Breaks the row when the current view would cross the right border, unless it already sits at the
 * left border, so an over-wide view is still placed.
 */
package unnamed;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.ILayoutRowBreaker;

public class OverflowRowBreaker implements ILayoutRowBreaker {

    @Override
    public boolean isRowBroke(AbstractLayouter abstractLayouter) {
        return (abstractLayouter.getViewLeft() + abstractLayouter.getCurrentViewWidth() > abstractLayouter.getCanvasRightBorder())
                && abstractLayouter.getViewLeft() > abstractLayouter.getCanvasLeftBorder();
    }
}
