/*
 * Stand-in for ChipsLayoutManager's layouter.Item (com.beloo.widget.chipslayoutmanager), a library
 * no registry serves. It holds only what the copies of the row strategies in package unnamed call.
 */
package com.beloo.widget.chipslayoutmanager.layouter;

import android.graphics.Rect;

/**
 * An item of a row with the rect it is laid out in; row strategies move that rect.
 */
public class Item {

    private final Rect viewRect;

    public Item(Rect viewRect) {
        this.viewRect = viewRect;
    }

    public Rect getViewRect() {
        return viewRect;
    }
}
