/*
 * Breaks a row when the current view ends before the canvas right border yet would start, right
 * minus its width, before the left border.
 */
package unnamed;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.ILayoutRowBreaker;

public class RowBreakChecker implements ILayoutRowBreaker {
    @Override
    public boolean isRowBroke(AbstractLayouter layouter) {
        return layouter.getViewRight() < layouter.getCanvasRightBorder() &&
                (layouter.getViewRight() - layouter.getCurrentViewWidth()) < layouter.getCanvasLeftBorder();
    }
}
