/*
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), which no registry
 * serves. It holds what the crop screen calls: it shows an image with a crop frame the user drags
 * (inside to move it, near a corner to resize it; square or free), and crops the frame's part out
 * of the full-size image.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the decoded bitmap scaled to fit inside the view's padding, shades everything outside a
 * crop frame held in the bitmap's own pixels, and lets a drag move that frame or resize it from a
 * corner. loadAsync and cropAsync both decode the Uri on one worker thread shared by every
 * instance, then post the result to the main thread. onTouchEvent scales finger movement back into
 * bitmap pixels before it changes the frame. Unlike SimpleCropView, this stub draws only the frame
 * outline, with no handles or guide lines.
 */
public class CropImageView extends ImageView {

    /**
     * This stub offers only SQUARE and FREE. SimpleCropView's CropMode also has others, such as
     * FIT_IMAGE, the fixed ratios, CIRCLE and CUSTOM.
     */
    public enum CropMode {
        SQUARE, FREE
    }

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    private CropMode cropMode = CropMode.FREE;
    private float initialFrameScale = 1f;
    private Bitmap bitmap;
    /**
     * The frame in the bitmap's pixels, and where the bitmap is drawn on the view.
     */
    private RectF frame;
    private final RectF imageRect = new RectF();
    private final Matrix matrix = new Matrix();

    private float lastX;
    private float lastY;
    private int corner = -1;
    private boolean moving;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /**
     * The starting frame's size as a share of the image's (1 = the whole image).
     */
    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale;
        resetFrame();
    }

    /**
     * Reads the image on a worker thread and shows it with a fresh frame.
     */
    public void loadAsync(Uri source, LoadCallback callback) {
        WORKER.execute(() -> {
            try {
                Bitmap loaded = decode(source);
                main.post(() -> {
                    bitmap = loaded;
                    setImageBitmap(loaded);
                    resetFrame();
                    callback.onSuccess();
                });
            } catch (IOException e) {
                main.post(() -> callback.onError(e));
            }
        });
    }

    /**
     * Reads the image again at full size on a worker thread and cuts the frame out of it.
     */
    public void cropAsync(Uri source, CropCallback callback) {
        if (frame == null) {
            main.post(() -> callback.onError(new IllegalStateException("no image loaded")));
            return;
        }
        RectF area = new RectF(frame);
        WORKER.execute(() -> {
            try {
                Bitmap full = decode(source);
                int x = Math.round(area.left);
                int y = Math.round(area.top);
                int width = Math.min(Math.round(area.width()), full.getWidth() - x);
                int height = Math.min(Math.round(area.height()), full.getHeight() - y);
                Bitmap cropped = Bitmap.createBitmap(full, x, y, Math.max(1, width), Math.max(1, height));
                main.post(() -> callback.onSuccess(cropped));
            } catch (IOException | RuntimeException e) {
                main.post(() -> callback.onError(e));
            }
        });
    }

    /**
     * Decodes the whole image at full size, with no downsampling.
     */
    private Bitmap decode(Uri source) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(source)) {
            Bitmap decoded = in == null ? null : BitmapFactory.decodeStream(in);
            if (decoded == null) {
                throw new IOException("cannot read " + source);
            }
            return decoded;
        }
    }

    private void resetFrame() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth() * initialFrameScale;
        float height = bitmap.getHeight() * initialFrameScale;
        if (cropMode == CropMode.SQUARE) {
            width = height = Math.min(width, height);
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        frame = new RectF(left, top, left + width, top + height);
        fitImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * Scales the image to fit inside the padding, centred.
     */
    private void fitImage() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        float left = getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2;
        float top = getPaddingTop() + (height - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        matrix.setScale(scale, scale);
        matrix.postTranslate(left, top);
        setImageMatrix(matrix);
    }

    private float scale() {
        return bitmap == null || imageRect.width() == 0 ? 1 : imageRect.width() / bitmap.getWidth();
    }

    private RectF frameOnView() {
        float scale = scale();
        return new RectF(imageRect.left + frame.left * scale, imageRect.top + frame.top * scale,
                imageRect.left + frame.right * scale, imageRect.top + frame.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame == null || imageRect.isEmpty()) {
            return;
        }
        RectF shown = frameOnView();
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(imageRect, Path.Direction.CW);
        shade.addRect(shown, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(shown, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frame == null || imageRect.isEmpty()) {
            return false;
        }
        float scale = scale();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                corner = cornerAt(frameOnView(), lastX, lastY);
                moving = corner < 0 && frameOnView().contains(lastX, lastY);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = (event.getX() - lastX) / scale;
                float dy = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                if (moving) {
                    dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
                    dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                } else if (corner >= 0) {
                    resize(dx, dy);
                }
                invalidate();
                return true;
            default:
                corner = -1;
                moving = false;
                return true;
        }
    }

    /**
     * 0 top left, 1 top right, 2 bottom right, 3 bottom left; -1 when no corner is near.
     */
    private int cornerAt(RectF shown, float x, float y) {
        float reach = 24 * getResources().getDisplayMetrics().density;
        float[][] corners = {{shown.left, shown.top}, {shown.right, shown.top},
                {shown.right, shown.bottom}, {shown.left, shown.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) < reach && Math.abs(corners[i][1] - y) < reach) {
                return i;
            }
        }
        return -1;
    }

    private void resize(float dx, float dy) {
        float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        boolean left = corner == 0 || corner == 3;
        boolean top = corner == 0 || corner == 1;
        if (cropMode == CropMode.SQUARE) {
            // One size change for both sides keeps the frame square.
            float d = (left ? -dx : dx) + (top ? -dy : dy);
            dx = (left ? -d : d) / 2;
            dy = (top ? -d : d) / 2;
        }
        RectF next = new RectF(frame);
        if (left) {
            next.left = Math.max(0, Math.min(next.left + dx, next.right - min));
        } else {
            next.right = Math.min(bitmap.getWidth(), Math.max(next.right + dx, next.left + min));
        }
        if (top) {
            next.top = Math.max(0, Math.min(next.top + dy, next.bottom - min));
        } else {
            next.bottom = Math.min(bitmap.getHeight(), Math.max(next.bottom + dy, next.top + min));
        }
        if (cropMode == CropMode.SQUARE && Math.abs(next.width() - next.height()) > 0.5f) {
            return;
        }
        frame = next;
    }
}
