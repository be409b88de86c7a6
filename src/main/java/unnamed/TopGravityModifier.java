/*
 * Moves a child rect up so that its top sits at minTop while keeping its height. It throws if the
 * rect starts above minTop or ends below maxTop.
 */
package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.gravity.IGravityModifier;

/**
 * Items are aligned to the top of the view
 */
public class TopGravityModifier implements IGravityModifier {

    @Override
    public Rect modifyChildRect(int minTop, int maxTop, Rect childRect) {
        if (childRect.top < minTop) {
            throw new IllegalArgumentException("top point of input rect can't be lower than minTop");
        }

        if (childRect.bottom > maxTop) {
            throw new IllegalArgumentException("bottom point of input rect can't be bigger than maxTop");
        }

        Rect result = new Rect(childRect);
        // For example, with minTop 10, a rect spanning 30..80 becomes 10..60. A rect already at 10
        // is returned as an unchanged copy.
        if (result.top > minTop) {
            int distance = result.top - minTop;
            result.bottom -= distance;
            result.top = minTop;
        }
        return result;
    }
}
