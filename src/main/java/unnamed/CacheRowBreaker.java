/*
 * Row breaker that wraps another breaker and also ends a row wherever the view cache storage has a
 * row end recorded for the current position.
 */
package unnamed;

import com.beloo.widget.chipslayoutmanager.cache.IViewCacheStorage;
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.ILayoutRowBreaker;

public class CacheRowBreaker extends DecoratingRowBreaker {

    public IViewCacheStorage storage;

    public CacheRowBreaker(IViewCacheStorage iViewCacheStorage, ILayoutRowBreaker iLayoutRowBreaker) {
        super(iLayoutRowBreaker);
        this.storage = iViewCacheStorage;
    }

    @Override
    public boolean isRowBroke(AbstractLayouter abstractLayouter) {
        // Either source alone is enough to end the row, so the wrapped breaker's decision is kept
        // and stored row ends are added on top.
        boolean positionEndsRow = storage.isPositionEndsRow(abstractLayouter.getCurrentViewPosition());
        return super.isRowBroke(abstractLayouter) || positionEndsRow;
    }
}
