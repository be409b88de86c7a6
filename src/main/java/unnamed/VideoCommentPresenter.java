/*
 * Pages comments for one video from VideoRepository into a list view, storing the next page number
 * in currentPage. Method 0 reloads page 0 and any other method asks for currentPage.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.VideoCommentBean;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.Disposable;

public class VideoCommentPresenter extends BasePresenter<ListDataView<VideoCommentBean>> {
	public int currentPage;

	public VideoCommentPresenter(Activity activity, ListDataView<VideoCommentBean> loadMoreView) {
		super(activity, loadMoreView);
	}

	public void loadComments(final int method, String videoId, int pagerSize) {
		final int page = (method == 0) ? 0 : this.currentPage;
		LoadingObserver<List<VideoCommentBean>> listener = new LoadingObserver<List<VideoCommentBean>>(this.activity) {
			@Override
			public void onSubscribe(Disposable disposable) {
				VideoCommentPresenter.this.addDisposable(disposable);
			}

			@Override
			public void onSuccess(List<VideoCommentBean> videoComments) {
				// A null result is shown as an empty list and still advances the page.
				if (videoComments == null) {
					videoComments = new ArrayList<VideoCommentBean>();
				}

				VideoCommentPresenter.this.view.hideLoading();
				// Example: a refresh of page 0 leaves currentPage at 1 for the next load-more; a
				// failure changes nothing, so that page is asked for again.
				VideoCommentPresenter.this.currentPage = page + 1;
				VideoCommentPresenter.this.view.showItems(method, videoComments);
			}

			@Override
			public void onFail(int code) {
				VideoCommentPresenter.this.view.showEmpty();
				VideoCommentPresenter.this.view.hideLoading();
			}
		};

		VideoRepository.getInstance().getVideoComments(listener, videoId, page, pagerSize);
	}
}
