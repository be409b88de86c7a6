/*
 * Draws a row of count indicator dots and highlights the one at currentIndex. The dots are filled
 * circles unless both a normal and a selected drawable are supplied, in which case they are
 * bitmaps. The constructor reads sizes, colours and drawables from the FlowIndicator styleable.
 * onMeasure derives the wrap size from count, radius and spacing, and onDraw centres the same row
 * horizontally. Callers drive it through setCount, which also re-measures, and setSelection, which
 * only redraws.
 */
package com.fenvezo.cyvador.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvezo.cyvador.R;

import unnamed.DrawableBitmaps;

public class CircleFlowIndicator extends View {
    public Paint mPaint;
    public Bitmap normalBitmap;
    public Bitmap selectedBitmap;
    public int normalColor;
    public int selectedColor;
    public int count;
    public float spacing;
    public float radius;
    public int currentIndex;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowIndicator);
        // Attributes are read by index into the styleable array, so these positions must match the
        // order of the FlowIndicator attributes; each second argument is the fallback when the
        // attribute is absent.
        count = typedArray.getInteger(0, 4);
        spacing = typedArray.getDimension(7, 9f);
        radius = typedArray.getDimension(3, 9f);


        normalColor = typedArray.getColor(1, Color.TRANSPARENT);
        selectedColor = typedArray.getColor(4, 16776967);

        Drawable normalDraw = typedArray.getDrawable(2);
        Drawable selectedDraw = typedArray.getDrawable(5);

        // Drawables are rasterised once here; onDraw switches to bitmaps only when both exist and
        // otherwise draws coloured circles.
        if (normalDraw != null)
            normalBitmap = DrawableBitmaps.toBitmap(normalDraw);
        if (selectedDraw != null)
            selectedBitmap = DrawableBitmaps.toBitmap(selectedDraw);

        typedArray.recycle();
        mPaint = new Paint();
    }

    /**
     * Unless the spec is EXACTLY, the height is one dot diameter plus vertical padding plus one
     * pixel. With a normal bitmap the diameter comes from the bitmap width halved by integer
     * division, so an odd width of 19 gives 18. AT_MOST caps the result at the spec size.
     */
    public final int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            float measureRadius = radius;
            if (normalBitmap != null) {
                measureRadius = normalBitmap.getWidth() / 2;
            }
            result = (int) (measureRadius * 2 + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    public final int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            if (normalBitmap != null) {
                // Unlike measureHeight, this overwrites the radius field itself, so after a
                // non-exact measure onDraw spaces bitmaps by the bitmap width rather than the
                // attribute radius.
                radius = normalBitmap.getWidth() / 2;
            }
            // Example: count 4, radius 9, spacing 9 and no padding give 72 + 27 + 1 = 100 pixels.
            result = (int) (getPaddingLeft() + getPaddingRight() +
                    count * 2 * radius + (count - 1) * spacing + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }

        return result;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaint.setAntiAlias(true);
        // Left edge that centres the row: with width 200 and the 99-pixel row above, startX is
        // 50.5, and the dot pitch is spacing plus one diameter, 27 here.
        float startX = (getWidth() - count * 2 * radius - (count - 1) * spacing) / 2f;
        for (int i = 0; i < count; i++) {
            if (normalBitmap == null || selectedBitmap == null) {
                if (i == currentIndex) {
                    mPaint.setColor(selectedColor);
                } else {
                    mPaint.setColor(normalColor);
                }

                // Circles are centred vertically, and the first centre is at startX + radius (59.5
                // in the example).
                canvas.drawCircle(startX + radius + i * (spacing + radius + radius),
                        getHeight() / 2f, radius, mPaint);
            } else {
                if (i == currentIndex) {
                    // Bitmaps are placed by their left edge at the same pitch and at the view's
                    // top, not centred vertically.
                    canvas.drawBitmap(selectedBitmap, startX +
                            i * (spacing + radius * 2), 0, mPaint);
                } else {
                    canvas.drawBitmap(normalBitmap, startX +
                            i * (spacing + radius * 2), 0, mPaint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * The measured width depends on count, so a layout pass is requested as well as a redraw.
     */
    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    /**
     * There is no range check: an index outside 0..count-1 leaves every dot in the normal look.
     */
    public void setSelection(int index) {
        currentIndex = index;
        invalidate();
    }
}
