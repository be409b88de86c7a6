/*
 * Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), which no registry serves.
 * It holds the builder calls the screens make and lays the chips out in rows, left to right,
 * wrapping to a new row when the next chip does not fit, scrolling vertically.
 */
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    /**
     * What the builder was given: the screens ask for rows (1) with the default strategy (1), the
     * one layout written here.
     */
    private int orientation;
    private int rowStrategy;

    /**
     * How far the rows are scrolled up, and the height of all rows with the padding.
     */
    private int scrollY;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        public Builder setOrientation(int orientation) {
            manager.orientation = orientation;
            return this;
        }

        public Builder setRowStrategy(int rowStrategy) {
            manager.rowStrategy = rowStrategy;
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The RecyclerView may wrap its content: it is measured from the chips laid out here.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View chip = recycler.getViewForPosition(i);
            addView(chip);
            measureChildWithMargins(chip, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) chip.getLayoutParams();
            int width = getDecoratedMeasuredWidth(chip) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(chip) + params.topMargin + params.bottomMargin;
            // A chip that does not fit starts the next row; the first of a row always stays.
            if (x > left && x + width > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(chip, x, y - scrollY, x + width, y + height - scrollY);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }
        contentHeight = y + rowHeight + getPaddingBottom();
        // Fewer chips than before may leave the rows scrolled past their end.
        int over = scrollY - Math.max(0, contentHeight - getHeight());
        if (over > 0) {
            scrollY -= over;
            offsetChildrenVertical(over);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int scrolled = Math.max(-scrollY, Math.min(dy, max - scrollY));
        scrollY += scrolled;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }
}
