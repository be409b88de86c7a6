/*
 * Stand-in for ChipsLayoutManager's layouter.ILayouterListener (com.beloo.widget.chipslayoutmanager),
 * a library no registry serves. It holds only what the copies in package unnamed implement.
 */
package com.beloo.widget.chipslayoutmanager.layouter;

public interface ILayouterListener {

    /** Called after the layouter has laid out a row. */
    void onLayoutRow(ILayouter layouter);
}
