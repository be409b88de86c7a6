/*
 * Forwards each ViewPager2 page callback to every registered callback in the order they were
 * added. Changing the list while a dispatch loop runs can make its iterator throw
 * ConcurrentModificationException, which is rethrown as IllegalStateException with the original as
 * cause.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * 页面切换时分派给多个ViewPager2.OnPageChangeCallback
 */
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final List<ViewPager2.OnPageChangeCallback> callbacks;

    /**
     * size is only the list's initial capacity; the list still grows past it.
     */
    public PageChangeDispatcher(int size) {
        callbacks = new ArrayList<>(size);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                callback.onPageScrollStateChanged(state);
            }
        } catch (ConcurrentModificationException ex) {
            throwConcurrentModification(ex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                callback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        } catch (ConcurrentModificationException ex) {
            throwConcurrentModification(ex);
        }
    }

    @Override
    public void onPageSelected(int position) {
        try {
            for (ViewPager2.OnPageChangeCallback callback : callbacks) {
                callback.onPageSelected(position);
            }
        } catch (ConcurrentModificationException ex) {
            throwConcurrentModification(ex);
        }
    }

    /**
     * 添加页面切换回调
     */
    public void addCallback(ViewPager2.OnPageChangeCallback callback) {
        // No duplicate check: a callback added twice is called twice per event.
        callbacks.add(callback);
    }

    /**
     * Always throws, keeping ex as the cause so its stack trace is preserved.
     */
    public final void throwConcurrentModification(ConcurrentModificationException ex) {
        throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
    }
}
