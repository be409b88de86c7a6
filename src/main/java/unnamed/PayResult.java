/*
 * Pulls the resultStatus entry out of a raw payment result map and exposes it through
 * getResultStatus; no other key is stored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {

        // A null map leaves resultStatus null.
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                String result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                String memo = rawResult.get(key);
            }
        }
    }
    public String getResultStatus() {
        return resultStatus;
    }
}
