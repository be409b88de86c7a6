package unnamed;

import android.app.Activity;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter bound to one screen and its view. Requests it starts are collected and disposed when
 * the screen is destroyed, so no callback reaches a view that is gone.
 */
public class BasePresenter<V> extends Presenter {

    /**
     * The screen's activity (for fragments, the one that hosts them); mContext is the same object.
     */
    public Activity activity;
    public Context mContext;
    /**
     * The screen's view; mView is the same object.
     */
    public V view;
    public V mView;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(Context context, V view) {
        this.activity = (Activity) context;
        this.mContext = context;
        this.view = view;
        this.mView = view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }
}
