/*
 * Stand-in for Android-PickerView's wheel adapter (com.contrarywind.adapter), a library that no
 * registry serves. It holds only what this app calls.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    /**
     * The row's item; the wheel shows its toString().
     */
    T getItem(int index);
}
