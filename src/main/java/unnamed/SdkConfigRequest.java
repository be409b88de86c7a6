/*
 * SDK request that reports version 5.0.0 and builds its parameters with
 * BaseSdkRequest.createParams from sdkConfig and obtain.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkConfigRequest extends BaseSdkRequest {
	public SdkConfigRequest() {
	}

	@Override
	public final String getSdkVersion() {
		return "5.0.0";
	}

	@Override
	public final JSONObject buildParams() throws JSONException {
		return BaseSdkRequest.createParams("sdkConfig", "obtain");
	}
}
