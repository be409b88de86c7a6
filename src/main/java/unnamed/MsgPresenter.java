/*
 * Pages messages from MessageRepository into a list view, keeping the next page number in
 * currentPage. Method 0 reloads page 0; any other method asks for currentPage.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class MsgPresenter extends BasePresenter<ListDataView<MsgBean>> {
	public int currentPage;

	public MsgPresenter(Activity activity, ListDataView<MsgBean> loadMoreView) {
		super(activity, loadMoreView);
	}

	public void loadMessages(final int method, int pageSize) {
		final int page = (method == 0) ? 0 : this.currentPage;
		LoadingObserver<List<MsgBean>> listener = new LoadingObserver<List<MsgBean>>(this.activity) {
			@Override
			public void onSubscribe(Disposable disposable) {
				MsgPresenter.this.addDisposable(disposable);
			}

			@Override
			public void onSuccess(List<MsgBean> messages) {
				// A null result is shown as an empty list, so the page counter still advances.
				if (messages == null) {
					messages = new ArrayList<MsgBean>();
				}

				MsgPresenter.this.view.hideLoading();
				// Example: a refresh loads page 0 and sets currentPage to 1, so the next load-more
				// asks for page 1; a failure leaves currentPage unchanged, so that page is asked
				// for again.
				MsgPresenter.this.currentPage = page + 1;
				MsgPresenter.this.view.showItems(method, messages);
			}

			@Override
			public void onFail(int code) {
				MsgPresenter.this.view.hideLoading();
				MsgPresenter.this.view.showEmpty();
			}
		};

		MessageRepository.getInstance().fetchMsgs(listener, pageSize, page);
	}
}
