/*
 * Stand-in for ChipsLayoutManager's layouter.ICanvas (com.beloo.widget.chipslayoutmanager), a
 * library no registry serves. It holds only what the copy of the scrolling controller in package
 * unnamed calls.
 */
package com.beloo.widget.chipslayoutmanager.layouter;

import android.view.View;

/**
 * The visible area of a chips layout and the views at its edges.
 */
public interface ICanvas {

    /** Looks up the views at the edges of the visible area again. */
    void findBorderViews();

    View getLeftView();

    View getRightView();

    /** Smallest adapter position among the views on screen. */
    int getMinPositionOnScreen();

    /** Largest adapter position among the views on screen. */
    int getMaxPositionOnScreen();
}
