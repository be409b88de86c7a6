/*
 * Stand-in for ChipsLayoutManager's layouter.AbstractLayouter (com.beloo.widget.chipslayoutmanager),
 * a library no registry serves. It holds only what the copies of the library's row strategies,
 * breakers and criteria in package unnamed call.
 */
package com.beloo.widget.chipslayoutmanager.layouter;

/**
 * Lays out one row of items on a canvas: its borders, the view being placed and the row so far.
 */
public abstract class AbstractLayouter implements ILayouter {

    public abstract int getCanvasLeftBorder();

    public abstract int getCanvasRightBorder();

    public abstract int getCanvasTopBorder();

    public abstract int getCanvasBottomBorder();

    /** Summed length of the items placed in the current row. */
    public abstract int getRowLength();

    /** Number of items placed in the current row. */
    public abstract int getRowSize();

    /** Adapter position of the view being placed. */
    public abstract int getCurrentViewPosition();

    public abstract int getCurrentViewWidth();

    public abstract int getViewLeft();

    public abstract int getViewRight();

    public abstract int getViewTop();

    /** The listener hears of every row this layouter lays out. */
    public abstract void addLayouterListener(ILayouterListener layouterListener);

    /** Prepares a layouter from the rect it starts at. */
    public abstract static class Builder {
    }
}
