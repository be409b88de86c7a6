package unnamed;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login through WeChat's SDK: asks the WeChat app for an authorisation code. Its answer
 * comes back as KEY_ACTION_AUTH_SUCCESS (the code); when WeChat is missing or refuses the request,
 * KEY_ACTION_AUTH_FAIL carries the message the login screen shows.
 */
public class WeChatHelper {

    /**
     * The same app id the payment uses.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static void login(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.registerApp(APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            EventBusUtils.post(new MessageEvent("KEY_ACTION_AUTH_FAIL", activity.getString(R.string.wechat_not_installed)));
        }
    }
}
