/*
 * Presents a news article. loadDetail fetches the article and, only after that succeeds, fetches
 * its comments, so a failed detail load shows a network-error toast and never loads comments.
 * Publishing, liking and unliking go through the same NewsRepository singleton with
 * LoadingObserver callbacks. Each observer hands its Disposable to addDisposable, so the base
 * presenter holds every pending request.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.NewsCommentBean;
import com.fenvezo.cyvador.bean.NewsDetailBean;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView> {

    public NewsDetailPresenter(Activity context, NewsDetailView view) {
        super(context, view);
    }

    /**
     * 加载正文内容
     */
    public void loadDetail(final String nid) {
        // Loading is shown here and hidden in both onSuccess and onFailure, so every outcome
        // clears it.
        mView.showLoading(null);
        LoadingObserver<NewsDetailBean> observer = new LoadingObserver<NewsDetailBean>(mContext) {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(int code) {
                mView.showToast(mContext.getString(R.string.network_error));
                mView.hideLoading();
            }

            @Override
            public void onSuccess(NewsDetailBean newsDetailBean) {
                mView.showNewsDetail(newsDetailBean);
                // Comments are requested from inside this success callback, which chains the
                // second request after the first. loadComments shows no loading of its own, so
                // hiding the loading here does not wait for the comments.
                loadComments(nid);
                mView.hideLoading();
            }
        };
        NewsRepository.getInstance().getNewsDetail(observer, nid);
    }

    /**
     * 加载评论数据
     */
    public void loadComments(String nid) {

        LoadingObserver<List<NewsCommentBean>> observer = new LoadingObserver<List<NewsCommentBean>>(mContext) {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            // Comment failures are silent: there is no toast, and the view keeps whatever it
            // showed before.
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onSuccess(List<NewsCommentBean> newsCommentBeans) {
                // A null list is replaced with an empty one so the view always receives a list.
                if (null == newsCommentBeans)
                    newsCommentBeans = new ArrayList<>();
                mView.showComments(newsCommentBeans);
            }
        };
        // Passes the fixed arguments 0 and 3 with the id, so every call makes the same request for
        // a given article.
        NewsRepository.getInstance().getComments(observer, nid, 0, 3);
    }

    public void publishComment(String newsId, String comment) {
        // An empty comment returns before any loading is shown or any request is made.
        if (StringUtil.isEmpty(comment))
            return;
        mView.showLoading(null);
        LoadingObserver<Object> observer = new LoadingObserver<Object>(mContext) {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object object) {
                mView.hideLoading();
                // On success the view is told through onActionSuccess. The presenter does not
                // reload comments itself.
                mView.onActionSuccess();
            }

            @Override
            public void onFailure(int code) {
                mView.hideLoading();
                mView.showToast(mContext.getString(R.string.network_error));
            }
        };
        NewsRepository.getInstance().publishComment(observer, newsId, comment);
    }

    public void like(String newsId) {
        // The view's like state changes only on success; a failure leaves it as it was, without
        // a toast.
        LoadingObserver<Object> observer = new LoadingObserver<Object>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object object) {
                mView.showFollowState(true);
            }

            @Override
            public void onFailure(int code) {

            }
        };
        NewsRepository.getInstance().like(observer, newsId);
    }

    public void unlike(String newsId) {
        // As with like, only success updates the view, here to not liked.
        LoadingObserver<Object> observer = new LoadingObserver<Object>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object object) {
                mView.showFollowState(false);
            }

            @Override
            public void onFailure(int code) {

            }
        };
        NewsRepository.getInstance().unlike(observer, newsId);
    }
}
