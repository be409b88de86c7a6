/*
 * Stand-in for ChipsLayoutManager's layouter.breaker.ILayoutRowBreaker
 * (com.beloo.widget.chipslayoutmanager), a library no registry serves. It holds only what the
 * copies of the row breakers in package unnamed implement.
 */
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;

/**
 * Decides whether the view the layouter is placing starts a new row.
 */
public interface ILayoutRowBreaker {

    boolean isRowBroke(AbstractLayouter layouter);
}
