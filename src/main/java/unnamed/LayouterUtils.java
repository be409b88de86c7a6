/*
 * Measures the room a layouter has left: the span between two of its canvas borders, minus the
 * length of the row it is filling.
 */
package unnamed;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;

public abstract class LayouterUtils {

    public static int getFreeWidth(AbstractLayouter abstractLayouter) {
        return (abstractLayouter.getCanvasRightBorder() - abstractLayouter.getCanvasLeftBorder()) - abstractLayouter.getRowLength();
    }

    public static int getFreeHeight(AbstractLayouter abstractLayouter) {
        // This subtracts the same row length as getFreeWidth does; for example, borders at 0 and
        // 500 with a row length of 120 give 380.
        return (abstractLayouter.getCanvasBottomBorder() - abstractLayouter.getCanvasTopBorder()) - abstractLayouter.getRowLength();
    }
}
