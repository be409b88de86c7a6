package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.anchor.AnchorViewState;
import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;

/**
 * Supplies layouter builders and anchor rectangles. Each builder method has a matching method that
 * computes a Rect from an AnchorViewState.
 */
public interface LayouterFactory {
    /**
     * @return prepared builder for layouter
     */
    AbstractLayouter.Builder createBuilder();

    /**
     * @return rect of anchor
     */
    Rect getAnchorRect(AnchorViewState anchorViewState);

    /**
     * @return prepared builder for layouter
     */
    AbstractLayouter.Builder createCenteredBuilder();

    /**
     * @return rect of anchor
     */
    Rect getCenteredRect(AnchorViewState anchorViewState);
}
