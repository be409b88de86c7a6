/*
 * Wraps another finishing criteria so that layout stops only when the delegate agrees and the
 * view's left edge is past the canvas right border by more than extraOffset. For example, with
 * border 1000 and offset 200, a left edge of 1150 keeps going and 1201 finishes.
 */
package unnamed;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.criteria.IFinishingCriteria;

/**
 * Adds extra offset into standard rules of layout finishing
 */
public class ExtraOffsetFinishingCriteria extends DelegatingFinishingCriteria {
    public int extraOffset;

    public ExtraOffsetFinishingCriteria(IFinishingCriteria delegate, int extraOffset) {
        super(delegate);
        this.extraOffset = extraOffset;
    }

    @Override
    public boolean isFinishedLayouting(AbstractLayouter layouter) {
        int canvasRightBorder = layouter.getCanvasRightBorder();
        return super.isFinishedLayouting(layouter) &&
                layouter.getViewLeft() > canvasRightBorder + extraOffset;
    }
}
