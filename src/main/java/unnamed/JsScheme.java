/*
 * Maps a URL to the first constant, in declaration order, whose scheme string is a prefix of it.
 */
package unnamed;

import android.text.TextUtils;

public enum JsScheme {
    /**
     * 无效
     */
    None("none"),

    /**
     * Wap支付
     */
    WapPay("js://wappay"),

    /**
     * 升级
     */
    Update("js://update");

    public String scheme;

    JsScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * A null or empty url, or one that no scheme prefixes, yields None. A url starting with "none"
     * also matches None, since None is checked first.
     */
    public static JsScheme fromUrl(String url) {
        JsScheme action = None;
        if (TextUtils.isEmpty(url)) {
            return action;
        }

        JsScheme[] enums = values();
        for (JsScheme e : enums) {
            if (url.startsWith(e.scheme)) {
                action = e;
                break;
            }
        }
        return action;
    }

}
