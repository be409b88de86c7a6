/*
 * Stand-in for ChipsLayoutManager's layouter.IStateFactory (com.beloo.widget.chipslayoutmanager), a
 * library no registry serves. It holds only what the scrolling controller base in package unnamed
 * calls.
 */
package com.beloo.widget.chipslayoutmanager.layouter;

/**
 * Makes the orientation-dependent parts of a chips layout.
 */
public interface IStateFactory {

    ICanvas createCanvas();
}
