/*
 * Supplies the right-to-left variants of the chips layout pieces: the row strategy factory, the
 * row breaker factory, and an RtlLayouterFactory built on the given layout manager. Each call
 * returns a new instance.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategyFactory;
import com.beloo.widget.chipslayoutmanager.gravity.RTLRowStrategyFactory;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.IBreakerFactory;
import com.beloo.widget.chipslayoutmanager.layouter.breaker.RTLRowBreakerFactory;

public class RtlChipsFactory implements ChipsLayoutFactory {

    @Override
    public IRowStrategyFactory createRowStrategyFactory() {
        return new RTLRowStrategyFactory();
    }

    @Override
    public IBreakerFactory createBreakerFactory() {
        return new RTLRowBreakerFactory();
    }

    @Override
    public LayouterFactory createPlacer(RecyclerView.p  layoutManager) {
        return new RtlLayouterFactory(layoutManager);
    }
}
