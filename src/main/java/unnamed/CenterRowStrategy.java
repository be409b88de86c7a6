/*
 * Centers each row horizontally by shifting every item's rectangle right by half of the row's free
 * width. Item widths and the gaps between items stay the same.
 */
package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategy;
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.Item;

import java.util.List;

/**
 * 行居中对齐效果
 */
public class CenterRowStrategy implements IRowStrategy {

    @Override
    public void applyStrategy(AbstractLayouter layouter, List<Item> views) {
        // This is integer division, so a free width of 25 gives a shift of 12.
        int emptySpace = LayouterUtils.getFreeWidth(layouter) / 2;
        for (Item item : views) {
            Rect rect = item.getViewRect();
            rect.left += emptySpace;
            rect.right += emptySpace;
        }
    }
}
