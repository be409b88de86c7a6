/*
 * Stand-in for ChipsLayoutManager's gravity.IGravityModifier (com.beloo.widget.chipslayoutmanager),
 * a library no registry serves. It holds only what the copies of the gravity modifiers in package
 * unnamed implement.
 */
package com.beloo.widget.chipslayoutmanager.gravity;

import android.graphics.Rect;

/**
 * Moves an item's rect inside its row according to the item's gravity.
 */
public interface IGravityModifier {

    Rect modifyChildRect(int minStart, int maxEnd, Rect childRect);
}
