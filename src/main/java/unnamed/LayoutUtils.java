package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizing. The screens give sizes in pixels of a 1080-px-wide design; setSize, setMargin,
 * setPadding and scale turn them into pixels of this screen. A size of 0 or less in setSize leaves
 * that side as the layout has it.
 */
public abstract class LayoutUtils {

    public static final float DESIGN_WIDTH = 1080f;

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * A design size in this screen's pixels: 540 is half the screen's width.
     */
    public static int scale(float size) {
        return Math.round(size * getScreenWidth() / DESIGN_WIDTH);
    }

    public static int dp(float size) {
        return scale(size);
    }

    public static int dpToPx(float size) {
        return scale(size);
    }

    /**
     * Pixels as density-independent pixels, for APIs that take dp.
     */
    public static int pxToDp(float px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width > 0) {
            params.width = scale(width);
        }
        if (height > 0) {
            params.height = scale(height);
        }
        view.setLayoutParams(params);
    }

    public static void setMargin(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margins;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            margins = (ViewGroup.MarginLayoutParams) params;
        } else if (params != null) {
            margins = new ViewGroup.MarginLayoutParams(params);
        } else {
            margins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        margins.setMargins(scale(left), scale(top), scale(right), scale(bottom));
        view.setLayoutParams(margins);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        setMargin(view, left, top, right, bottom);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        view.setPadding(scale(left), scale(top), scale(right), scale(bottom));
    }

    /**
     * The view's top-left corner on the screen, as {x, y}.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
