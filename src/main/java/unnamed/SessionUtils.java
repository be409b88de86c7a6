/*
 * Static session helpers built on PrefsUtil. A stored TokenBean supplies the token and rid, user
 * info is kept as Gson JSON, and a saved version code tracks the newer-user guide. logout clears
 * notifications, the stored token and config, DataCleaner data and web cookies. After that
 * isLoggedIn is false, because getToken falls back to "".
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;
import com.fenvezo.cyvador.bean.TokenBean;
import com.fenvezo.cyvador.bean.UserInfoBean;

public class SessionUtils {

    public static void clearCookies(Context context) {
        // API 21 and up clear cookies through CookieManager and flush them to disk. Older versions
        // wrap the removal in a CookieSyncManager sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.sync();
            cookieSyncMngr.stopSync();
        }
    }

    public static String getToken() {
        TokenBean tokenBean = PrefsUtil.getObject(TokenBean.class.getName(), TokenBean.class);
        // With no stored token the result is "", which isLoggedIn treats as logged out.
        if (null != tokenBean) {
            return tokenBean.getToken();
        }
        return "";
    }

    public static String getRid() {
        TokenBean tokenBean = PrefsUtil.getObject(TokenBean.class.getName(), TokenBean.class);
        if (tokenBean != null) {
            return tokenBean.getRid();
        }

        return "";
    }

    public static UserInfoBean getUserInfo() {
        String json = PrefsUtil.getString("KEY_CONFIG_FILE", UserInfoBean.class.getName());
        // A null result from Gson becomes a new UserInfoBean, so callers always get an object.
        UserInfoBean bean = new Gson().fromJson(json, UserInfoBean.class);
        return bean == null ? new UserInfoBean() : bean;
    }

    public static boolean isLoggedIn() {
        return !StringUtil.isEmpty(getToken());
    }

    public static boolean isGuidingVersionOutdated() {
        int guidingVersion = PrefsUtil.getInt("KEY_GLOBAL_FILE", "KEY_NEWER_GUIDING_VERSION_CODE");
        int versionCode = AppUtils.getVersionCode();
        // True when the stored code is -1 or older than the running version: stored 12 with
        // version 13 gives true, and stored 13 gives false.
        return (-1 == guidingVersion || versionCode > guidingVersion);
    }

    public static void logout(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
            .cancelAll();
        PrefsUtil.remove(TokenBean.class.getName());
        PrefsUtil.remove("KEY_CONFIG_FILE");
        DataCleaner.clear();
        clearCookies(context);
    }

    /**
     * @return 检测是否需要登录，如果不需要登录，则为false，并且没有启动登录
     */
    public static boolean loginIfNeeded(Activity activity, MessageEvent obj) {
        // Returns true only when it launched the login screen, which receives the event as
        // mEventBusModel.
        if (!isLoggedIn()) {
            RouterManager.getInstance().build("/app/login").withObject("mEventBusModel",obj)
                .withTransition(R.anim.anim_activity_push_bottom_in, R.anim.anim_activity_no_move)
                .navigation(activity);
            return true;
        }
        return false;
    }

    public static void saveUserInfo(UserInfoBean bean) {
        // A null bean leaves the stored info unchanged.
        if (null == bean) return;
        PrefsUtil.putString("KEY_CONFIG_FILE", UserInfoBean.class.getName(),
            new Gson().toJson(bean));
    }

    public static void saveGuidingVersion() {
        // Stores the running version code, so isGuidingVersionOutdated returns false until the
        // version increases.
        PrefsUtil.putInt("KEY_GLOBAL_FILE",
            "KEY_NEWER_GUIDING_VERSION_CODE", AppUtils.getVersionCode());
    }
}
