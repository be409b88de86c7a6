/*
 * Stand-in for Android-PickerView's wheel listener (com.contrarywind.listener), a library that no
 * registry serves. It holds only what this app calls.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    /**
     * A drag on the wheel ended with this row in the middle.
     */
    void onItemSelected(int index);
}
