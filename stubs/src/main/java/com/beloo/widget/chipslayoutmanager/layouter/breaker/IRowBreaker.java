/*
 * Stand-in for ChipsLayoutManager's layouter.breaker.IRowBreaker (com.beloo.widget.chipslayoutmanager),
 * a library no registry serves. It holds only what the copies in package unnamed call.
 */
package com.beloo.widget.chipslayoutmanager.layouter.breaker;

/**
 * The app's rule for which items end a row.
 */
public interface IRowBreaker {

    /** Whether a new row starts after the item at this adapter position. */
    boolean isItemBreakRow(int position);
}
