/*
 * Handles a toast request from the JS bridge. If the bundle's message is "toast", it shows the
 * bundle's content and schedules a ToastTimerTask after the given duration. A missing bundle or
 * any other message is answered at once through sendResult with TYPE_ZERO.
 */
package unnamed;

import android.widget.Toast;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public final class ToastTask implements Runnable {
    public final JsBridge bridge;
    public final JsonBundle bundle;

    public ToastTask(JsBridge jsBridge, JsonBundle jsonBundle) {
        this.bridge = jsBridge;
        this.bundle = jsonBundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int resultCode = JsonBundle.ResultCode.TYPE_ONE;
        if (bundle != null && "toast".equals(bundle.message)) {
            JSONObject data = bundle.data;
            String content = data.optString("content");
            int duration = data.optInt("duration");
            // Maps the duration in ms to a Toast length: under 2500 gives LENGTH_SHORT, otherwise
            // LENGTH_LONG. For example, 3000 gives LENGTH_LONG.
            int length = Toast.LENGTH_LONG;
            if (duration < 2500) {
                length = Toast.LENGTH_SHORT;
            }
            Toast.makeText(bridge.context, content, length).show();
            // The timer uses the raw duration in ms, not the Toast length. A missing duration
            // reads as 0 through optInt and schedules the task immediately.
            new Timer().schedule(new ToastTimerTask(bridge, bundle), duration);
        } else {
            resultCode = JsonBundle.ResultCode.TYPE_ZERO;
        }
        // Only the non-toast path sends a result from here, because the toast path leaves
        // resultCode at TYPE_ONE.
        if (resultCode != JsonBundle.ResultCode.TYPE_ONE) {
            try {
                this.bridge.sendResult(this.bundle.title, resultCode);
            } catch (JSONException unused) {
            }
        }
    }
}
