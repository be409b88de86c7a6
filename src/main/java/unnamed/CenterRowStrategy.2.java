package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.gravity.IRowStrategy;
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;
import com.beloo.widget.chipslayoutmanager.layouter.Item;

import java.util.Iterator;
import java.util.List;

/**
 * Centers a row by moving every item rect horizontally by half the free width.
 */
public class CenterRowStrategy implements IRowStrategy {
	public CenterRowStrategy() {
	}

	@Override
	public void applyStrategy(AbstractLayouter layouter, List<Item> viewRects) {
		int freeWidth = LayoutUtils.getFreeWidth(layouter);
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
