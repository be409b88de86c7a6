/*
 * Paints a button that can show a download's progress: state 0 is a solid red button with white
 * text, 1 and 2 a red or grey frame over a translucent bar as wide as the percent done. setState,
 * setProgress and setCurrentText store the new value and redraw. onDraw paints the background
 * first, then lets the text view draw its text on top.
 */
package com.fenvezo.cyvador.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button that shows a download: its text, and behind it the part done as a filled bar.
 * State 0 is a plain button (no bar), 1 downloading, 2 paused (the bar greyed).
 */
public class ProgressButton extends AppCompatTextView {

    private static final int COLOR_FRAME = 0xFFE8413A;
    private static final int COLOR_PAUSED = 0xFFB0B0B0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state;
    /** Percent, 0 to 100. */
    private float progress;

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Frame stroke width in pixels; onDraw insets the frame by half of it.
        paint.setStrokeWidth(2);
    }

    public void setState(int state) {
        this.state = state;
        // White text sits on the solid red of state 0; the other states draw on a light bar, so
        // their text takes the frame colour.
        setTextColor(state == 0 ? Color.WHITE : COLOR_FRAME);
        invalidate();
    }

    public void setCurrentText(int textId) {
        setText(textId);
    }

    public void setProgress(float progress) {
        // Clamped to the percent range, e.g. 120 becomes 100 and -5 becomes 0, so the bar never
        // runs past the edges.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (state == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_FRAME);
            canvas.drawRect(0, 0, width, height, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // Any state other than 1, such as 2, takes the translucent black.
            paint.setColor(state == 1 ? 0x33E8413A : 0x33000000);
            // The bar grows from the left, e.g. a 300-pixel button at 40 percent fills 300 * 40 /
            // 100 = 120 pixels.
            canvas.drawRect(0, 0, width * progress / 100, height, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(state == 1 ? COLOR_FRAME : COLOR_PAUSED);
            // A stroke is centred on its path, so the 1-pixel inset keeps the whole 2-pixel frame
            // inside the view.
            canvas.drawRect(1, 1, width - 1, height - 1, paint);
        }
        // Called last, so the text is painted over the fill and the frame.
        super.onDraw(canvas);
    }
}
