/*
 * Reports layout as finished once the layouter's view top reaches the canvas bottom border, and
 * keeps reporting it after that.
 */
package unnamed;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.criteria.IFinishingCriteria;

public class LayoutFinishCriteria implements IFinishingCriteria {

    /**
     * This flag is sticky: once it turns true it stays true until code outside this class resets
     * it.
     */
    public boolean finished;

    @Override
    public boolean isFinishedLayouting(AbstractLayouter layouter) {

        if (!finished && layouter.getViewTop() < layouter.getCanvasBottomBorder()) {
            finished = false;
        } else {
            finished = true;
        }

        return finished;
    }
}
