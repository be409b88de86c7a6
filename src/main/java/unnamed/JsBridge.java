package unnamed;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge between a payment page's script and the app: each call the page makes is answered by
 * calling the page's callback function with {"clientId": .., "error": resultCode}.
 */
public class JsBridge {
    public final Context context;
    private final WebView webView;
    private final String callback;

    public JsBridge(Context context, WebView webView, String callback) {
        this.context = context;
        this.webView = webView;
        this.callback = callback;
    }

    public void sendResult(String clientId, int resultCode) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("clientId", clientId);
        result.put("error", resultCode);
        final String script = "javascript:" + callback + "(" + result + ")";
        // Answers may come from a timer thread; the WebView takes calls on its own thread only.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
