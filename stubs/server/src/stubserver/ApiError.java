// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

/**
 * A failure answer: the envelope carries code (not 200) and msg.
 */
public class ApiError extends Exception {

    final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
