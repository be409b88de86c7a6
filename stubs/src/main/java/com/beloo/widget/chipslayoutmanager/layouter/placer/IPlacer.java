/*
 * Stand-in for ChipsLayoutManager's layouter.placer.IPlacer (com.beloo.widget.chipslayoutmanager),
 * a library no registry serves. It holds only what the copy of the placer in package unnamed
 * implements.
 */
package com.beloo.widget.chipslayoutmanager.layouter.placer;

import android.view.View;

/**
 * Adds a laid-out view to the layout manager.
 */
public interface IPlacer {

    void addView(View view);
}
