/*
 * Stand-in for FlycoTabLayout's tab listener (com.flyco.tablayout.listener), a library that no
 * registry serves. It holds only what this app calls.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
