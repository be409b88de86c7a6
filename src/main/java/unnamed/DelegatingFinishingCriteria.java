/*
 * Layout finishing criterion that answers by asking the wrapped criterion. It is abstract so that
 * subclasses can override isFinishedLayouting around this default.
 */
package unnamed;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.criteria.IFinishingCriteria;

public abstract class DelegatingFinishingCriteria implements IFinishingCriteria {

    /**
     * Public and mutable, so the delegate can be replaced after construction.
     */
    public IFinishingCriteria finishingCriteria;

    public DelegatingFinishingCriteria(IFinishingCriteria finishingCriteria) {
        this.finishingCriteria = finishingCriteria;
    }

    @Override
    public boolean isFinishedLayouting(AbstractLayouter abstractLayouter) {
        return finishingCriteria.isFinishedLayouting(abstractLayouter);
    }
}
