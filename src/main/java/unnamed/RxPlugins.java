package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * RxJavaPlugins' hooks for BaseCompletable, which is a CompletableSource but no Completable.
 */
public final class RxPlugins {

    /** RxJavaPlugins hooks the subscribing of a Completable only, so the observer is kept. */
    public static CompletableObserver onSubscribe(CompletableSource source, CompletableObserver observer) {
        return observer;
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
