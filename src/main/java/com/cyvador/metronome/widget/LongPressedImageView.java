/*
 * Turns a long press on an image into repeated callbacks. The long-click listener starts a
 * background thread running RepeatTask, which polls the pressed state and posts messages to
 * WeakHandler. The handler then calls the configured RepeatListener on the looper it was bound to.
 * Call configure before the first long press, because the thread reads interval and the handler
 * reads listener.
 */
package com.cyvador.metronome.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

public class LongPressedImageView extends AppCompatImageView {
    public RepeatListener listener;
    public long interval;
    public WeakHandler handler;

    public LongPressedImageView(Context context) {
        super(context);
        init();
    }

    public interface RepeatListener {
        void onRepeat();
    }

    public LongPressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LongPressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // The no-argument Handler binds to the looper of the thread that builds the view, so
        // onRepeat runs there and not on the polling thread.
        handler = new WeakHandler(this);
        setOnLongClickListener(v -> {
            new Thread(new RepeatTask()).start();
            return true;
        });
    }

    public void configure(RepeatListener listener, long interval) {
        this.listener = listener;
        this.interval = interval;
    }

    public static class WeakHandler extends Handler {
        public WeakReference<LongPressedImageView> target;

        public WeakHandler(LongPressedImageView v) {
            target = new WeakReference<>(v);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LongPressedImageView imageView = target.get();
            // Skips the callback when the view has been collected or configure has not yet set a
            // listener.
            if (imageView != null && imageView.listener != null) {
                imageView.listener.onRepeat();
            }
        }
    }

    public class RepeatTask implements Runnable {
        /**
         * A fresh task is made for each long press, so counting restarts at zero every time.
         */
        public int tickCount;

        @Override
        public void run() {
            // 按住期间以 interval/5 为步长轮询，每满 5 步通知一次
            while (isPressed()) {
                // With interval 500 each sleep is 100 ms, so ticks 5, 10 and so on queue onRepeat
                // about every 500 ms, the first about 400 ms after the press.
                if (++tickCount % 5 == 0) {
                    handler.sendEmptyMessage(1);
                }
                SystemClock.sleep(interval / 5);
            }
        }
    }

}
