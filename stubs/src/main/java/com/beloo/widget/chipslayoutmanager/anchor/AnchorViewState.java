/*
 * Stand-in for ChipsLayoutManager's anchor.AnchorViewState (com.beloo.widget.chipslayoutmanager), a
 * library no registry serves. It holds only what the copies in package unnamed call.
 */
package com.beloo.widget.chipslayoutmanager.anchor;

/**
 * The view a layout or a scroll is anchored at, by its adapter position.
 */
public class AnchorViewState {

    private final int position;

    public AnchorViewState(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
