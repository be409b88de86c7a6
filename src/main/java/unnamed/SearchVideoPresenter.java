package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.VideoBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Pages through the videos whose name, teacher or type holds the keyword, 20 a page.
 */
public class SearchVideoPresenter extends BasePresenter<ListDataView<VideoBean>> {

    /**
     * The next page to ask for.
     */
    public int page;

    public SearchVideoPresenter(Activity activity, ListDataView<VideoBean> view) {
        super(activity, view);
    }

    /**
     * loadType 0 searches from the first page, 1 asks for the next one; type is the search
     * type the server knows videos by ("SP").
     */
    public void loadData(final int loadType, String keyword, String type) {
        if (loadType == 0) {
            page = 0;
        }
        HomeRepository.getInstance().searchVideos(new LoadingObserver<List<VideoBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<VideoBean> data) {
                page++;
                view.hide();
                view.setData(loadType, data);
            }

            @Override
            public void onFailure(int code) {
                view.hide();
                view.showError();
            }
        }, keyword, type, page);
    }
}
