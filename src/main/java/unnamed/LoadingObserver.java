package unnamed;

import android.content.Context;

import com.cyvador.resource.bean.ResultBean;

/**
 * Unwraps the server's envelope: success hands its data to onSuccess, anything else reaches the
 * failure callbacks with the envelope's code, or CODE_NO_ANSWER when no envelope came back.
 * <p>
 * The four failure callbacks are one event under the names callers override: onError(code, data)
 * hands on to onError(code), that to onFail(code), that to onFailure(code). A caller overrides
 * one of them, so it runs once whatever the failure.
 */
public abstract class LoadingObserver<T> extends ResultObserver<ResultBean<T>> {

    /**
     * No server, a timeout, or an answer that is not an envelope.
     */
    public static final int CODE_NO_ANSWER = -1;

    /**
     * The context is the caller's screen; the callers show and hide their own loading state.
     */
    public LoadingObserver(Context context) {
    }

    public abstract void onSuccess(T data);

    @Override
    public void onNext(ResultBean<T> result) {
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            onError(result.getCode(), result.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(CODE_NO_ANSWER, null);
    }

    public void onError(int code, T data) {
        onError(code);
    }

    public void onError(int code) {
        onFail(code);
    }

    public void onFail(int code) {
        onFailure(code);
    }

    public void onFailure(int code) {
    }
}
