package unnamed;

import org.json.JSONException;

import java.util.TimerTask;

/**
 * Answers the page's "toast" call once the toast has been shown.
 */
public final class ToastTimerTask extends TimerTask {
    public final JsBridge bridge;
    public final JsonBundle bundle;

    public ToastTimerTask(JsBridge bridge, JsonBundle bundle) {
        this.bridge = bridge;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        try {
            bridge.sendResult(bundle.title, JsonBundle.ResultCode.TYPE_ONE);
        } catch (JSONException ignored) {
            // Like ToastTask, an answer that cannot be written is dropped.
        }
    }
}
