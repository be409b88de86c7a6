/*
 * Gives completable sources one subscribe path: the observer is null-checked, passed through the
 * RxPlugins.onSubscribe hook, checked again and then handed to the subclass's subscribeActual.
 * Failures from the hook or the subclass are reported to RxPlugins.onError and rethrown wrapped.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;

public abstract class BaseCompletable implements CompletableSource {


    @Override
    public final void subscribe(CompletableObserver cs) {
        ObjectHelper.requireNonNull(cs, "observer is null");
        try {
            cs = RxPlugins.onSubscribe(this, cs);

            ObjectHelper.requireNonNull(cs, "The RxJavaPlugins.onSubscribe hook returned a null CompletableObserver. Please check the handler provided to RxJavaPlugins.setOnCompletableSubscribe for invalid null returns. Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");

            subscribeActual(cs);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxPlugins.onError(ex);
            // Wrapping in an unchecked NullPointerException lets any throwable leave subscribe,
            // which declares no checked exceptions; the original is kept as the cause.
            throw wrapThrowable(ex);
        }
    }

    public abstract void subscribeActual(CompletableObserver cs);

    public static NullPointerException wrapThrowable(Throwable error) {
        NullPointerException ex = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
        ex.initCause(error);
        return ex;
    }
}
