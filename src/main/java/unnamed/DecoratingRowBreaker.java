/*
 * Row breaker that hands every isRowBroke call unchanged to the breaker held in decorate, so its
 * answer is always the wrapped breaker's answer.
 */
package unnamed;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.ILayoutRowBreaker;

public class DecoratingRowBreaker implements ILayoutRowBreaker {
    public ILayoutRowBreaker decorate;

    public DecoratingRowBreaker(ILayoutRowBreaker rowBreaker) {
        this.decorate = rowBreaker;
    }

    @Override
    public boolean isRowBroke(AbstractLayouter layouter) {
        return this.decorate.isRowBroke(layouter);
    }
}
