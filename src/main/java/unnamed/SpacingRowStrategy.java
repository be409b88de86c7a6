package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategy;
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.Item;

import java.util.List;

/**
 * Shifts every item of the row to the left by an accumulating share of the layouter's free space.
 */

public class SpacingRowStrategy implements IRowStrategy {

    @Override
    public void applyStrategy(AbstractLayouter layouter, List<Item> row) {
        int freeSpace = LayouterUtils.getFreeWidth(layouter);
        int rowSize = layouter.getRowSize();

        // The free width is split into rowSize + 1 equal gaps, and item n moves left by n gaps.
        // For example, with 100 px free and rowSize 3 the gap is 25, so the items move 25, 50 and
        // 75. Integer division drops any remainder.
        int gap = freeSpace / (rowSize + 1);
        int accumulatedGap = 0;

        for (Item item : row) {
            Rect rect = item.getViewRect();

            accumulatedGap += gap;

            rect.right -= accumulatedGap;

            rect.left -= accumulatedGap;
        }
    }
}
