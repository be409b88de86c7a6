package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * A list loaded a page at a time: mode 0 loads the first page again, any other mode the next one.
 * A subclass says how a page is asked for.
 */
public abstract class PagedListPresenter<T> extends BasePresenter<ListDataView<T>> {
    /**
     * Next page to request; it advances only after a successful load.
     */
    public int currentPage;

    public PagedListPresenter(Activity activity, ListDataView<T> view) {
        super(activity, view);
    }

    /**
     * Asks for that page (0 is the first), answering the observer.
     */
    public abstract void requestPage(int page, LoadingObserver<List<T>> observer);

    public void loadPage(final int mode) {
        final int page = mode == 0 ? 0 : currentPage;
        requestPage(page, new LoadingObserver<List<T>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<T> data) {
                view.hideLoading();
                currentPage = page + 1;
                view.setData(mode, data == null ? new ArrayList<>() : data);
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                view.showError();
            }
        });
    }
}
