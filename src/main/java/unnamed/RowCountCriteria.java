package unnamed;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.ILayouter;
import com.beloo.widget.chipslayoutmanager.layouter.ILayouterListener;
import com.beloo.widget.chipslayoutmanager.layouter.criteria.IFinishingCriteria;

/**
 * Criteria for layouters that stops layouting only when the delegate is finished and the given row count is reached
 */
public class RowCountCriteria extends DelegatingFinishingCriteria implements IFinishingCriteria, ILayouterListener {

    public int rowCount;
    public int targetRows;

    public RowCountCriteria(IFinishingCriteria criteria, int maxRows) {
        super(criteria);
        targetRows = maxRows;
    }

    /**
     * Count rows layouted
     *
     * @param layouter layouter
     * @return whether the layouting should be stopped (delegate wants to stop and row count reached)
     */

    @Override
    public boolean isFinishedLayouting(AbstractLayouter layouter) {
        // This registers itself on every check, so onLayoutRow hears about the rows this layouter
        // lays out.
        layouter.addLayouterListener(this);
        // Layout stops only when the delegate is finished and at least targetRows rows have been
        // counted.
        return super.isFinishedLayouting(layouter) && rowCount >= targetRows;
    }

    @Override
    public void onLayoutRow(ILayouter fromLayouter) {
        if (super.isFinishedLayouting((AbstractLayouter) fromLayouter)) {
            // Rows count only once the delegate reports finished. With targetRows 2, two rows are
            // laid out beyond the delegate's stopping point.
            rowCount++;
        }
    }

}
