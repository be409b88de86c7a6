/*
 * Stand-in for ChipsLayoutManager's gravity.IRowStrategy (com.beloo.widget.chipslayoutmanager), a
 * library no registry serves. It holds only what the copies of the row strategies in package
 * unnamed implement.
 */
package com.beloo.widget.chipslayoutmanager.gravity;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.Item;

import java.util.List;

/**
 * Spreads the items of a finished row over the free space of the layouter's canvas.
 */
public interface IRowStrategy {

    void applyStrategy(AbstractLayouter layouter, List<Item> row);
}
