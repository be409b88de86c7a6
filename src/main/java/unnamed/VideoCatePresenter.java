/*
 * Loads video categories through VideoRepository into a ListDataView, ending the loading state on
 * both outcomes.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.VideoCateBean;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class VideoCatePresenter extends BasePresenter<ListDataView<VideoCateBean>> {
    public VideoCatePresenter(Activity activity, ListDataView<VideoCateBean> view) {
        super(activity, view);
    }

    /**
     * Unlike the other presenters, no loading indicator is shown before the request.
     */
    public void loadVideoCates() {
        LoadingObserver<List<VideoCateBean>> observer = new LoadingObserver<List<VideoCateBean>>(activity) {
            @Override
            public void onFailure(int errorCode) {
                // Failure shows the failed state instead of passing data to setData.
                view.finishLoading();
                view.showLoadFailed();
            }

            @Override
            public void onSuccess(List<VideoCateBean> data) {
                view.finishLoading();
                // A null result is replaced by an empty list so setData never receives null.
                if(data == null) data = new ArrayList<>();
                view.setData(0, data);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };
        VideoRepository.getInstance().getVideoCategories(observer);
    }
}
