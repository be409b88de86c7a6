/*
 * Draws a circular progress indicator: a filled background disc, a centred text label, and an arc
 * or pie slice whose sweep is progress out of max. startCounting drives progress from an RxJava
 * interval, adding 10 every 10 milliseconds, so the default max of 3000 fills in about three
 * seconds. setProgress clamps each value, and on reaching max it stops the interval and calls the
 * end listener. completeProgress jumps straight to that end state.
 */
package com.fenvezo.cyvador.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.fenvezo.cyvador.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import unnamed.RxObserver;

public class RoundProgressBar extends View {
    public Paint paint;
    public int progress;
    public int style;
    public int textColor;
    public float textSize;
    public float ringWidth;
    public int progressColor;
    public int backgroundColor;
    public float progressStrokeWidth;
    public RectF arcRect;
    public int max;
    public String text;
    public OnEndListener onEndListener;
    public Disposable disposable;

    public interface OnEndListener {
        void onEnd();
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public RoundProgressBar(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.RoundProgressBar);
        // Attributes are read by styleable index, so these positions must match the
        // RoundProgressBar attribute order; sizes without a value fall back to the app's dimension
        // resources.
        textColor = typedArray.getColor(8, Color.WHITE);
        textSize = typedArray.getDimension(9, context.getResources()
                .getDimension(R.dimen.round_progress_text_size));
        text = typedArray.getString(7);
        ringWidth = typedArray.getDimension(5, context.getResources()
                .getDimension(R.dimen.round_progress_ring_width));
        progressStrokeWidth = typedArray.getDimension(3, context
                .getResources().getDimension(R.dimen.round_progress_width));
        progressColor = typedArray.getColor(4, Color.YELLOW);
        backgroundColor = typedArray.getColor(0, Color.BLACK);
        max = typedArray.getInteger(2, 3000);
        // Style 0 draws the progress as a stroked arc and 1 as a filled pie slice; other values
        // draw no progress.
        style = typedArray.getInt(6, 0);
        typedArray.recycle();
        initPaints();
    }

    public final void initPaints() {
        paint = new Paint();
        arcRect = new RectF();
    }

    /**
     * Runs on the interval's thread as well as the caller's, so it is synchronized and redraws
     * with postInvalidate rather than invalidate. Values at or above max stop the timer before
     * onEnd runs; negative values are pinned to 0.
     */
    private synchronized void setProgress(int progress) {
        if (progress >= max) {
            disposeSubscription();
            this.progress = max;
            if (onEndListener != null) {
                onEndListener.onEnd();
            }
            postInvalidate();
        } else if (progress < 0) {
            this.progress = 0;
            postInvalidate();
        } else {
            this.progress = progress;
            postInvalidate();
        }
    }

    public void setOnEndListener(RoundProgressBar.OnEndListener listener) {
        synchronized (this) {
            this.onEndListener = listener;
        }
    }

    public void disposeSubscription(){
        if (disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

    public void startCounting() {
        // Each call subscribes a new interval, and the disposable field keeps only the latest
        // subscription. Counting continues from the current progress rather than from 0.
        Observable.interval(10, TimeUnit.MILLISECONDS).subscribe(new RxObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long value) {
                int progress = RoundProgressBar.this.progress;
                // Example: from 2990 this tick yields 3000, which equals the default max and ends
                // the run.
                progress += 10;
                setProgress(progress);
            }
        });
    }

    public void completeProgress() {
        setProgress(max);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half of the width left after ringWidth; less 5 pixels, it becomes the arc's radius. Both
        // centre coordinates come from the width, so the drawing assumes a square view.
        int circleMargin = (int) (getWidth() - ringWidth) / 2;
        int degree;
        int roundX = getWidth() / 2;
        int roundY = getWidth() / 2;
        int fontHorizontalOffset;
        int startAngle = 0;


        // 画背景圆
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);// 消除锯齿
        canvas.drawCircle(roundX, roundY, roundX, paint);

        // 画文字
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(0);
        paint.setTypeface(Typeface.MONOSPACE);
        float textWidth = paint.measureText(text);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Baseline that centres the text vertically: (height − text height) / 2 gives the top of
        // the text box, and subtracting the negative top metric moves down to the baseline.
        fontHorizontalOffset = (getHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(text, roundX - textWidth / 2, fontHorizontalOffset, paint);

        // 画进度
        paint.setStrokeWidth(progressStrokeWidth);
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        degree = 5;
        arcRect.set(roundX - circleMargin + degree, roundY - circleMargin + degree, roundX + circleMargin - degree,
                roundY + circleMargin - degree);
        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                if (progress != 0) {
                    // Float sweep: progress 750 of 3000 gives 90 degrees, starting at the 3
                    // o'clock position because startAngle is 0.
                    canvas.drawArc(arcRect, startAngle, progress * 360f / max, false, paint); // 根据进度画圆弧
                }
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    // Integer sweep, truncated to whole degrees: progress 10 of 3000 gives 3600 /
                    // 3000 = 1 degree.
                    canvas.drawArc(arcRect, startAngle, 360 * progress / max, true, paint);
                }
                break;
        }
    }
}
