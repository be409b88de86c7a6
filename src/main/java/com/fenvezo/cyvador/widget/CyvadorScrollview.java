/*
 * Makes a ScrollView take a gesture away from its children once the finger has moved vertically
 * more than the system touch slop since it went down. Taps on children still reach them, while
 * drags scroll.
 */
package com.fenvezo.cyvador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class CyvadorScrollview extends ScrollView {
    public int lastY = 0;
    public int touchSlop = 0;
    public CyvadorScrollview(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CyvadorScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CyvadorScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ev.getRawX();
                // Raw screen coordinates are used, so the reference point is not shifted by the
                // view's own scrolling.
                lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, since lastY changes only on
                // ACTION_DOWN; smaller moves fall through to the default interception rules.
                int dY = (int) ev.getRawY() - lastY;
                if (Math.abs(dY) > touchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
