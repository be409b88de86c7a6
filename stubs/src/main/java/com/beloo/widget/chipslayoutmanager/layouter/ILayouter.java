/*
 * Stand-in for ChipsLayoutManager's layouter.ILayouter (com.beloo.widget.chipslayoutmanager), a
 * library no registry serves. The copies in package unnamed use it only as a type.
 */
package com.beloo.widget.chipslayoutmanager.layouter;

/**
 * Places the items of a chips layout row by row.
 */
public interface ILayouter {
}
