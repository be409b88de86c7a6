/*
 * Runs tasks either at once on the calling thread or, if a task is already running, later on the
 * main thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainThreadPoster {

    /**
     * The handler is bound to the main looper, so queued tasks run on the main thread whatever
     * thread posted them.
     */
    public final Handler mainHandler =
            new Handler(Looper.getMainLooper(), new MessageCallback());

    public boolean running;

    /**
     * Because the method is synchronized, running can only be seen as true by a post made from
     * inside a task that this method runs; such a nested task is queued instead of running inside
     * the first one.
     */
    public synchronized void post(Task<?> request) {
        if (running) {
            mainHandler.obtainMessage(MessageCallback.TASK, request).sendToTarget();
        } else {
            running = true;
            request.run();
            running = false;
        }
    }

    public static final class MessageCallback implements Handler.Callback {
        private static final int TASK = 1;

        @Override
        public boolean handleMessage(Message message) {
            if (message.what == TASK) {
                Task<?> request = (Task<?>) message.obj;
                request.run();
                return true;
            } else {
                return false;
            }
        }
    }
}
