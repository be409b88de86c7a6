/*
 * Supplies request parameters for a cashier call, built from the fixed values "cashier" and
 * "main".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class CashierMainRequest extends BaseSdkRequest {
    @Override
    public final JSONObject buildParams() throws JSONException {
        return BaseSdkRequest.createParams("cashier", "main");
    }
}
