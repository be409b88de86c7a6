package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * What the repositories subscribe to their calls: R is the call's answer, a ResultBean. Callers
 * hand in a LoadingObserver, which unwraps it.
 */
public abstract class ResultObserver<R> implements Observer<R> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
