/*
 * A PopupWindow that places itself beside an anchor view using two position codes, one vertical
 * and one horizontal. showAt and showAtWithOffset both end in showRelative, which first measures
 * the content. It then turns the codes into offsets measured from the anchor's bottom-left corner.
 * Finally it shows the window either as a drop-down or at an absolute window position, depending
 * on clippingEnabled.
 */
package com.fenvezo.cyvador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

public class RelativePop extends PopupWindow {

    public RelativePop() {
    }

    public RelativePop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RelativePop(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Turns a popup width or height as set on the window into a measure spec. WRAP_CONTENT becomes
     * UNSPECIFIED so the content picks its own size; any other value, say 300, becomes EXACTLY
     * 300.
     */
    public static int wrapMeasureSpec(int measureSpec) {
        int size = View.MeasureSpec.getSize(measureSpec);
        return View.MeasureSpec.makeMeasureSpec(size, toMeasureMode(measureSpec));
    }

    public static int toMeasureMode(int measureSpec) {
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.UNSPECIFIED;
        } else {
            return View.MeasureSpec.EXACTLY;
        }
    }

    public void showAt(View view, int vertical, int horizontal) {
        showAtWithOffset(view, vertical, horizontal, 0, 0);
    }

    public void showAtWithOffset(View view, int vertical, int horizontal, int xOffset, int yOffset) {
        showRelative(view, vertical, horizontal, xOffset, yOffset, true);
    }

    public void showRelative(View view, int vertical, int horizontal, int xOffset, int yOffset,
                             boolean clippingEnabled) {
        this.setClippingEnabled(clippingEnabled);

        View contentView = getContentView();
        // The content is measured before showing because the position codes need the popup's own
        // width and height.
        contentView.measure(wrapMeasureSpec(getWidth()), wrapMeasureSpec(getHeight()));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // Without clipping the popup is shown at an absolute location. Adding the anchor's window
        // position plus its height gives the same bottom-left origin that the drop-down path uses.
        if (!clippingEnabled) {
            int[] loction = new int[2];
            view.getLocationInWindow(loction);
            xOffset += loction[0];
            yOffset += loction[1] + view.getHeight();
        }

        // Offsets start below the anchor's bottom-left corner
        int popWidth;
        // In both switches, codes not handled leave that offset unchanged.
        switch (vertical) {
            case 4: // bottom edges aligned
                yOffset -= height;
                break;
            case 2: // below the anchor

                break;
            case 0: // vertically centered on the anchor
                // Example: popup height 100 and anchor height 40 lower the offset by 70, which
                // puts the popup's top 30 above the anchor's top with both centres level.
                popWidth = height / 2 + view.getHeight() / 2;
                yOffset -= popWidth;
                break;
            case 1: // above the anchor
                yOffset -= height + view.getHeight();
                break;
            case 3: // top edges aligned
                yOffset -= view.getHeight();
                break;
        }

        switch (horizontal) {
            case 1: // left of the anchor
                xOffset -= width;
                break;
            case 4: // right edges aligned
                popWidth = width - view.getWidth();
                xOffset -= popWidth;
                break;
            case 0: // horizontally centered on the anchor
                // Example: an anchor 200 wide and a popup 80 wide raise the offset by 100 − 40 =
                // 60.
                popWidth = view.getWidth() / 2 - width / 2;
                xOffset += popWidth;
                break;
            case 2: // right of the anchor
                popWidth = view.getWidth();
                xOffset += popWidth;
                break;
        }

        // With clipping on, the offsets are passed relative to the anchor through
        // PopupWindowCompat with gravity 0.
        if (clippingEnabled) {
            PopupWindowCompat.showAsDropDown(this, view, xOffset, yOffset, 0);
        } else {
            showAtLocation(view, Gravity.NO_GRAVITY, xOffset, yOffset);
        }
    }
}
