package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.HelpCenterBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The help topics, 20 a page: mode 0 loads the first page again, any other mode the next one.
 */
public class HelpCenterPresenter extends BasePresenter<ListDataView<HelpCenterBean>> {
    /**
     * Next page to request; it advances only after a successful load.
     */
    public int currentPage;

    public HelpCenterPresenter(Activity activity, ListDataView<HelpCenterBean> view) {
        super(activity, view);
    }

    public void loadPage(final int mode) {
        final int page = mode == 0 ? 0 : currentPage;
        LoadingObserver<List<HelpCenterBean>> observer = new LoadingObserver<List<HelpCenterBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<HelpCenterBean> data) {
                view.hideLoading();
                currentPage = page + 1;
                view.setData(mode, data == null ? new ArrayList<>() : data);
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                view.showError();
            }
        };
        UploadTokenApi.getInstance().getHelpList(observer, page);
    }
}
