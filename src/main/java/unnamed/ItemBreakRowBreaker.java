/*
 * Wraps another row-break check so that a row also breaks right after any item that the given
 * breaker flags as ending a row.
 */
package unnamed;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.ILayoutRowBreaker;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IRowBreaker;

/**
 * 回到行首策略
 */
public class ItemBreakRowBreaker extends DecoratingRowBreaker {

    public IRowBreaker rowBreaker;

    /**
     * @param rowBreaker  策略: 判断是否需要换行
     * @param rowBreaker2 需要换行的话, 需要检测规则
     */
    public ItemBreakRowBreaker(IRowBreaker rowBreaker, ILayoutRowBreaker rowBreaker2) {
        super(rowBreaker2);
        this.rowBreaker = rowBreaker;
    }

    @Override
    public boolean isRowBroke(AbstractLayouter layouter) {
        // The && binds tighter than ||, and the position check skips the first item, which has no
        // previous item. At position 5 the row breaks if item 4 is flagged.
        return super.isRowBroke(layouter) || layouter.getCurrentViewPosition() != 0 && rowBreaker.isItemBreakRow(layouter.getCurrentViewPosition() - 1);
    }
}
