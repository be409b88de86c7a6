/*
 * Draws the image source cropped to a circle and turned by the current angle, then a grey ring on
 * the circle's edge and a coloured arc over it for progress out of max. A looping 20-second linear
 * animator supplies the angle and redraws on each frame. startRotation starts or resumes it,
 * stopRotation pauses it, and detaching from the window cancels it. setMax and setProgress only
 * store their value and redraw. The arc is drawn only while max is above zero.
 */
package com.cyvador.resource.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The player's disc: the cover cut to a circle, turning while the music plays, inside a ring
 * that fills with the progress (setMax/setProgress).
 */
public class MusicPlayerView extends AppCompatImageView {

    /**
     * Stroke width in pixels for both rings; it is also subtracted from the half-size, so the
     * circle and its ring fit inside the view.
     */
    private static final float RING_WIDTH = 12f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF ring = new RectF();
    private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
    private float angle;
    private int max;
    private int progress;

    public MusicPlayerView(Context context) {
        this(context, null);
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(RING_WIDTH);
        ringPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(RING_WIDTH);
        progressPaint.setColor(0xFFE8413A);
        rotation.setDuration(20000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.addUpdateListener(animator -> {
            // The animated value is the angle in degrees, from 0 to 360, and is read back in
            // onDraw.
            angle = (float) animator.getAnimatedValue();
            invalidate();
        });
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setCoverDrawable(int resId) {
        setImageResource(resId);
    }

    public void setCoverBitmap(Bitmap cover) {
        setImageBitmap(cover);
    }

    /**
     * Turns the cover on from where it stood.
     */
    public void startRotation() {
        // A never-started or cancelled animator starts again from 0 degrees, a paused one resumes
        // at its angle, and a running one is left alone.
        if (!rotation.isStarted()) {
            rotation.start();
        } else if (rotation.isPaused()) {
            rotation.resume();
        }
    }

    public void stopRotation() {
        rotation.pause();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The smaller half-side sets the radius, e.g. a 200x300 view gives cx 100, cy 150 and
        // radius 100 - 12 = 88.
        float radius = Math.min(cx, cy) - RING_WIDTH;
        // save and restore limit the clip and rotation to the cover, so the rings after them are
        // drawn whole and unrotated.
        canvas.save();
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.rotate(angle, cx, cy);
        super.onDraw(canvas);
        canvas.restore();
        ring.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ring, ringPaint);
        // Skipping max 0 avoids a division by zero; e.g. progress 30 of max 120 sweeps 360 * 30 /
        // 120 = 90 degrees, from twelve o'clock (-90) to three o'clock.
        if (max > 0) {
            canvas.drawArc(ring, -90f, 360f * progress / max, false, progressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rotation.cancel();
        super.onDetachedFromWindow();
    }
}
