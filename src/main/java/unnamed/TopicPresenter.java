package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.TopicBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Pages through the topic albums of one type, 20 a page.
 */
public class TopicPresenter extends BasePresenter<ListDataView<TopicBean>> {

    /**
     * The next page to ask for.
     */
    public int page;

    public TopicPresenter(Activity activity, ListDataView<TopicBean> view) {
        super(activity, view);
    }

    /**
     * loadType 0 reloads from the first page, 1 asks for the next one.
     */
    public void loadData(final int loadType, int type) {
        if (loadType == 0) {
            page = 0;
        }
        HomeRepository.getInstance().getAlbumList(new LoadingObserver<List<TopicBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<TopicBean> data) {
                page++;
                view.hide();
                view.setData(loadType, data);
            }

            @Override
            public void onFailure(int code) {
                view.hide();
                view.showError();
            }
        }, type, page);
    }
}
