package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BasePresenter<ListDataView<MsgBean>> {
	/**
	 * Next page to request; it advances only after a successful load.
	 */
	public int currentPage;

	public MessagePresenter(Activity activity, ListDataView<MsgBean> loadMoreView) {
		super(activity, loadMoreView);
	}

	public void loadMessages(final int method, int pageSize) {
		// Method 0 reloads from page 0; any other value continues from currentPage, and method is
		// passed on to showItems.
		final int page = (method == 0) ? 0 : this.currentPage;
		LoadingObserver<List<MsgBean>> listener = new LoadingObserver<List<MsgBean>>(this.activity) {
			@Override
			public void onSubscribe(Disposable disposable) {
				MessagePresenter.this.addDisposable(disposable);
			}

			@Override
			public void onSuccess(List<MsgBean> messages) {
				if (messages == null) {
					// A null result is shown as an empty list and still advances the page.
					messages = new ArrayList<MsgBean>();
				}

				MessagePresenter.this.view.hideLoading();
				// Failures leave currentPage unchanged, so the same page is requested again.
				MessagePresenter.this.currentPage = page + 1;
				MessagePresenter.this.view.showItems(method, messages);
			}

			@Override
			public void onFail(int code) {
				MessagePresenter.this.view.hideLoading();
				MessagePresenter.this.view.showEmpty();
			}
		};

		MessageRepository.getInstance().fetchMsgs(listener, pageSize, page);
	}
}
