/*
 * Spreads a row's items down over the free height that LayouterUtils reports, split into
 * getRowSize() equal integer shares. Items already at the canvas top keep their top and only grow
 * downward, while each later item is pushed lower by a share that grows as the loop moves along
 * the row.
 */
package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategy;
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.Item;

import java.util.List;

public class ShiftRowStrategy implements IRowStrategy {
    @Override
    public void applyStrategy(AbstractLayouter abstractLayouter, List<Item> row) {
        int freeHeight = LayouterUtils.getFreeHeight(abstractLayouter);
        // Integer division drops the remainder, e.g. 100 free pixels over 3 rows gives shares of
        // 33.
        int sizeDivision = freeHeight / abstractLayouter.getRowSize();
        int prevMovement = sizeDivision;

        for(Item item : row) {
            Rect viewRect = item.getViewRect();

            if(viewRect.top == abstractLayouter.getCanvasTopBorder()) {
                // The branch is taken only when top equals the border, so delta is 0 here and the
                // bottom just grows by prevMovement.
                int delta = viewRect.top - abstractLayouter.getCanvasTopBorder();
                viewRect.top = abstractLayouter.getCanvasTopBorder();
                viewRect.bottom = viewRect.bottom - delta + prevMovement;
                continue;
            }

            // The top moves by the current offset and the bottom by the next one. With a share of
            // 30, the first such item gets top +30 and bottom +60, so it also grows taller.
            viewRect.top += prevMovement;
            prevMovement += sizeDivision;
            viewRect.bottom += prevMovement;
        }
    }
}
