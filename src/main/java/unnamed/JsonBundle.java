/*
 * Plain holder of a url with optional title, message and JSON data; the nested ResultCode only
 * carries the constants 0, 1, 3 and 4.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonBundle {

    public String url;

    public String title;

    public String message;

    public JSONObject data;

    public JsonBundle(String url) {
        this.url = url;
    }

    public static final class ResultCode {
        public static final int TYPE_ZERO = 0;

        public static final int TYPE_ONE = 1;

        public static final int TYPE_THREE = 3;

        public static final int TYPE_FOUR = 4;

        protected ResultCode() {
        }
    }
}
