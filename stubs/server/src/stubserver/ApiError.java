// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

/**
 * A failure answer: the envelope carries code (not 200) and msg, and data where the app reads
 * one on that failure (a WeChat login that needs a phone, 700).
 */
public class ApiError extends Exception {

    final int code;
    final Object data;

    public ApiError(int code, String msg) {
        this(code, msg, null);
    }

    public ApiError(int code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
