package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.NewsListBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Pages through the news list, 20 a page.
 */
public class NewsListPresenter extends BasePresenter<ListDataView<NewsListBean>> {

    /**
     * The next page to ask for.
     */
    public int page;

    public NewsListPresenter(Activity activity, ListDataView<NewsListBean> view) {
        super(activity, view);
    }

    /**
     * type 0 reloads from the first page, 1 asks for the next one.
     */
    public void loadList(final int type) {
        if (type == 0) {
            page = 0;
        }
        NewsRepository.getInstance().getNewsList(new LoadingObserver<List<NewsListBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<NewsListBean> data) {
                page++;
                view.hide();
                view.setData(type, data);
            }

            @Override
            public void onFailure(int code) {
                view.hide();
                view.showError();
            }
        }, page);
    }
}
