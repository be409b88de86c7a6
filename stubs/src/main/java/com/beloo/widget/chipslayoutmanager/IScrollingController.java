/*
 * Stand-in for ChipsLayoutManager's IScrollingController (com.beloo.widget.chipslayoutmanager), a
 * library no registry serves. It holds only what the copy of the scrolling controller in package
 * unnamed implements.
 */
package com.beloo.widget.chipslayoutmanager;

/**
 * Answers the layout manager's scrolling questions for one orientation.
 */
public interface IScrollingController {

    boolean canScrollHorizontally();

    boolean canScrollVertically();
}
