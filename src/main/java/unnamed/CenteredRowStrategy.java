/*
 * Shifts and stretches the rectangles of one laid-out row in place, using equal shares of the
 * row's free width.
 */
package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategy;
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.Item;

import java.util.List;

public class CenteredRowStrategy implements IRowStrategy {
    @Override
    public void applyStrategy(AbstractLayouter layouter, List<Item> rowItems) {
        //平均分配
        int delta = LayouterUtils.getFreeWidth(layouter) / layouter.getRowSize();
        int offset = delta;
        for (Item item : rowItems) {
            Rect viewRect = item.getViewRect();
            // An item on the right border moves only its left edge, by the current offset. Any
            // other item moves its right edge by the offset and its left edge by one more share.
            if (viewRect.right == layouter.getCanvasRightBorder()) {
                viewRect.left += layouter.getCanvasRightBorder() - viewRect.right;
                viewRect.right = layouter.getCanvasRightBorder();
                viewRect.left -= offset;
            } else {
                viewRect.right -= offset;
                offset += delta;
                viewRect.left -= offset;
            }
        }
    }
}
