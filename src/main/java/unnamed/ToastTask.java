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
        JsBridge jsBridge = this.bridge;
        JsonBundle jsonBundle = this.bundle;
        int resultCode = JsonBundle.ResultCode.TYPE_ONE;
        // A null bundle, or any message other than "toast", falls through to TYPE_ZERO and is
        // reported back.
        if (jsonBundle != null && "toast".equals(jsonBundle.message)) {
            JSONObject jSONObject = jsonBundle.data;
            String optString = jSONObject.optString("content");
            int optInt = jSONObject.optInt("duration");
            // Maps the duration in ms to a Toast length: under 2500 gives 0 (LENGTH_SHORT),
            // otherwise 1 (LENGTH_LONG). For example, 3000 gives 1.
            int i = 1;
            if (optInt < 2500) {
                i = 0;
            }
            Toast.makeText(jsBridge.context, optString, i).show();
            new Timer().schedule(new ToastTimerTask(jsBridge, jsonBundle), optInt);
        } else {
            resultCode = JsonBundle.ResultCode.TYPE_ZERO;
        }
        // Only the non-toast path sends a result here; JSON errors while sending are dropped.
        if (resultCode != JsonBundle.ResultCode.TYPE_ONE) {
            try {
                this.bridge.sendResult(this.bundle.title, resultCode);
            } catch (JSONException unused) {
            }
        }
    }
}
