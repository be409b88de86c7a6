/*
 * Stretches a finished row so its items fill the free width, giving each item an equal share and
 * shifting later items right by the shares before them.
 */
package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategy;
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.Item;

import java.util.List;

public class ExpandRowStrategy implements IRowStrategy {

    @Override
    public void applyStrategy(AbstractLayouter abstractLayouter, List<Item> rowViews) {
        // Integer division drops the remainder. For example, 31 free pixels over a row size of 3
        // gives shares of 10: the first item grows by 10, and the next two move right by 10 and 20
        // while each also grows by 10.
        int floatingSpace = LayouterUtils.getFreeWidth(abstractLayouter) / abstractLayouter.getRowSize();

        int space = floatingSpace;
        for (Item view: rowViews) {
            Rect rect = view.getViewRect();
            if (rect.left == abstractLayouter.getCanvasLeftBorder()) {
                int spaceOffset = rect.left - abstractLayouter.getCanvasLeftBorder();
                rect.left = abstractLayouter.getCanvasLeftBorder();
                rect.right = rect.right - spaceOffset;
                rect.right += space;
            } else {
                rect.left += space;
                space += floatingSpace;
                rect.right += space;
            }
        }
    }
}
