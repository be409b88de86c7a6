/*
 * Lays out children left to right and starts a new row whenever the next child would cross the
 * right padding, much like wrapping text. onMeasure measures each visible child, counts rows up to
 * maxLines and sums the row heights. onLayout then repeats the same wrapping test with the sizes
 * stored by that pass to place the children. Horizontal and vertical gaps come from styleable
 * attributes and default to 40 pixels.
 */
package com.fenvezo.cyvador.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenvezo.cyvador.R;

public class FlowLayout extends ViewGroup {

    public int mHorizontalSpacing;
    public int mVerticalSpacing;
    public int maxLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * maxLines defaults to Integer.MAX_VALUE, which in effect means no row limit.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        mHorizontalSpacing = typedArray.getDimensionPixelSize(3, 40);
        mVerticalSpacing = typedArray.getDimensionPixelSize(4, 40);
        maxLines = typedArray.getInteger(2, Integer.MAX_VALUE);
        typedArray.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int widthSize = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int maxLineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE)
                continue;
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            // This is the same test onMeasure uses, so rows break where the measured height
            // assumed. Example: width 300, no padding, spacing 40 and children 120 wide. The first
            // child sits at x 0 and the second at 160, since 120 + 160 fits in 300. The third
            // would reach 440, so it starts a new row.
            if (childWidth + x + getPaddingRight() > widthSize) {
                x = getPaddingLeft();
                y += maxLineHeight + mVerticalSpacing;
                // The wrapping child opens the new row, so its height seeds that row's maximum.
                maxLineHeight = childHeight;
            }
            maxLineHeight = Math.max(childHeight, maxLineHeight);

            view.layout(x, y, x + childWidth, y + childHeight);

            x = x + childWidth + mHorizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft();
        int h = getPaddingTop();

        int maxLineHeight = 0;
        int maxLineCount = 1;
        // With an UNSPECIFIED width spec the layout assumes 100 pixels; otherwise it takes the
        // spec size as its width.
        final int widthSize = getDefaultSize(100, widthMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }

            // Children are measured against the parent's own specs with no padding deducted, using
            // their layout-params width and height.
            view.measure(getChildMeasureSpec(widthMeasureSpec, 0, view.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, 0, view.getLayoutParams().height));

            final int childWidth = view.getMeasuredWidth();
            final int childHeight = view.getMeasuredHeight();

            if (childWidth + w + getPaddingRight() > widthSize) {
                maxLineCount++;

                // Reaching the row limit stops the loop, so later children are neither measured
                // nor counted in the height.
                if (maxLineCount > maxLines) {
                    break;
                }

                w = getPaddingLeft();
                h += maxLineHeight + mVerticalSpacing;
                maxLineHeight = childHeight;
            }
            maxLineHeight = Math.max(childHeight, maxLineHeight);

            w += childWidth + mHorizontalSpacing;
        }

        // h holds the top of the last row, so adding that row's height and the bottom padding
        // completes the total before resolveSize applies the spec.
        int resolveHeight = resolveSize(h + maxLineHeight + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(widthSize, resolveHeight);
    }

}
