package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.NewsCommentBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Pages through all comments of a news item, newest first, 20 a page.
 */
public class NewsCommentPresenter extends BasePresenter<ListDataView<NewsCommentBean>> {

    public static final int PAGE_SIZE = 20;

    /**
     * The next page to ask for.
     */
    public int page;

    public NewsCommentPresenter(Activity activity, ListDataView<NewsCommentBean> view) {
        super(activity, view);
    }

    /**
     * type 0 reloads from the first page, 1 asks for the next one.
     */
    public void loadComments(final int type, String newsId) {
        if (type == 0) {
            page = 0;
        }
        NewsRepository.getInstance().getComments(new LoadingObserver<List<NewsCommentBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<NewsCommentBean> data) {
                page++;
                view.hide();
                view.setData(type, data);
            }

            @Override
            public void onFailure(int code) {
                view.hide();
                view.showError();
            }
        }, newsId, page, PAGE_SIZE);
    }
}
