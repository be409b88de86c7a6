package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The looper sets the thread that calls owner.dispatch(). Because dispatchMessage is overridden,
 * posted Runnables and handleMessage never run.
 */
public final class DispatchHandler extends Handler {
    public final DispatchTarget owner;

    public DispatchHandler(DispatchTarget owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    // Every message, whatever its content, is forwarded to the owner.
    @Override
    public final void dispatchMessage(Message msg) {
        owner.dispatch();
    }
}
