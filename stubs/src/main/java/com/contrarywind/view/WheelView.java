/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind.view), a library that no registry
 * serves: a column of rows with the selected one in the middle. A drag moves the selection by
 * whole rows and, on release, reports the row picked. It holds only what this app calls.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    /** Rows above and below the selected one. */
    private static final int SIDE_ROWS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int selected;
    private float downY;
    /** How far the finger has moved since it went down, in px; up is negative. */
    private float dragY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = 36 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /**
     * Whether the rows wrap around past the first and last.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects a row without reporting it.
     */
    public void setCurrentItem(int index) {
        selected = index;
        invalidate();
    }

    /**
     * The selected row, kept within the adapter's rows (0 when it has none).
     */
    public int getCurrentItem() {
        int count = count();
        return count == 0 ? 0 : Math.max(0, Math.min(selected, count - 1));
    }

    /**
     * The row a move of rows from the selected one reaches: wrapped, or stopped at the ends.
     */
    private int rowAt(int rows) {
        int count = count();
        int row = getCurrentItem() + rows;
        if (count == 0) {
            return 0;
        }
        return cyclic ? Math.floorMod(row, count) : Math.max(0, Math.min(row, count - 1));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight * (2 * SIDE_ROWS + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float middle = getHeight() / 2f;
        // While dragging, the rows follow the finger by whole rows.
        int moved = Math.round(-dragY / rowHeight);
        for (int i = -SIDE_ROWS; i <= SIDE_ROWS; i++) {
            int row = getCurrentItem() + moved + i;
            if (count == 0 || (!cyclic && (row < 0 || row >= count))) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float baseline = middle + i * rowHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(adapter.getItem(Math.floorMod(row, count))), getWidth() / 2f, baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, middle - rowHeight / 2, getWidth(), middle - rowHeight / 2, paint);
        canvas.drawLine(0, middle + rowHeight / 2, getWidth(), middle + rowHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragY = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragY = event.getY() - downY;
                selected = rowAt(Math.round(-dragY / rowHeight));
                dragY = 0;
                invalidate();
                if (listener != null && count() > 0) {
                    listener.onItemSelected(selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
