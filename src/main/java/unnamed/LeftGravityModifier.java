/*
 * Returns a copy of the child rectangle, moved left when it starts beyond the parent width.
 */
package unnamed;

import android.graphics.Rect;

import com.beloo.widget.chipslayoutmanager.gravity.IGravityModifier;

public class LeftGravityModifier implements IGravityModifier {
    @Override
    public Rect modifyChildRect(int parentWidth, int parentHeight, Rect childRect) {
        Rect result = new Rect(childRect);
        int leftBorder = result.left;

        // For parent width 100 and a rect spanning 120..150, the diff of 20 moves it to 100..130,
        // keeping its width.
        if (leftBorder > parentWidth) {
            int borderDiff = leftBorder - parentWidth;
            result.right = result.right - borderDiff;
            result.left = parentWidth;
        }
        return result;
    }
}
