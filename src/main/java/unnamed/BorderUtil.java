/*
 * Builds a GradientDrawable outlined by a dashed stroke with rounded corners.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Dashed borders drawn in code. Sizes are in pixels.
 */
public class BorderUtil {

    /**
     * Example: (2, color, 6f, 4f, 8f) gives 2 px dashes 6 long, gaps 4, corner radius 8.
     */
    public static Drawable createDashed(int strokeWidth, int color, float dashWidth, float dashGap, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, color, dashWidth, dashGap);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
