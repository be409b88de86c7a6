/*
 * A task that finishes the given activity when it runs, so closing the activity can be posted as a
 * Runnable.
 */
package unnamed;

import android.app.Activity;

public final class FinishRunnable
        implements Runnable {
    public final Activity activity;

    public FinishRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
