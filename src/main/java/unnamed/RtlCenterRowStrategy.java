package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategy;
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.Item;

import java.util.Iterator;
import java.util.List;

/**
 * Centers a right-to-left row by moving every item rect left by half the free width
 * (CenterRowStrategy moves a left-to-right row right).
 */
public class RtlCenterRowStrategy implements IRowStrategy {
	public RtlCenterRowStrategy() {
	}

	@Override
	public void applyStrategy(AbstractLayouter layouter, List<Item> viewRects) {
		int freeWidth = LayouterUtils.getFreeWidth(layouter);
		// Odd widths round toward zero, e.g. 101 gives a shift of 50.
		freeWidth /= 2;
		Iterator iterator = viewRects.iterator();

		while (iterator.hasNext()) {
			Item viewRect = (Item) iterator.next();
			Rect rect = viewRect.getViewRect();
			rect.left -= freeWidth;
			rect.right -= freeWidth;
		}

	}
}
