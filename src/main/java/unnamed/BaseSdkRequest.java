package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of the payment SDK to its server: the action it names (type and method) and the SDK
 * version it reports.
 */
public abstract class BaseSdkRequest {

    /** Version a request reports unless it names its own. */
    public static final String SDK_VERSION = "4.9.0";

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /** The request's parameters: the action it asks for. */
    public abstract JSONObject buildParams() throws JSONException;

    /** Parameters naming the action: {"action": {"type": type, "method": method}}. */
    public static JSONObject createParams(String type, String method) throws JSONException {
        JSONObject action = new JSONObject();
        action.put("type", type);
        action.put("method", method);
        JSONObject params = new JSONObject();
        params.put("action", action);
        return params;
    }
}
