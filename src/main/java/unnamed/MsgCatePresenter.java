/*
 * Fetches message categories through MessageRepository and shows them on a MsgCateView, with
 * loading shown for the duration of the call.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.MsgCateBean;

import java.util.List;
import io.reactivex.disposables.Disposable;

public class MsgCatePresenter extends BasePresenter<MsgCateView> {
    public MsgCatePresenter(Activity activity, MsgCateView view) {
        super(activity, view);
    }

    public void loadMsgCates() {
        view.showLoading(null);
        LoadingObserver<List<MsgCateBean>> observer = new LoadingObserver<List<MsgCateBean>>(activity) {
            @Override
            public void onFailure(int errorCode) {
                // A failure is shown as the empty state, with no error message.
                view.hideLoading();
                view.showEmpty(true);
            }

            @Override
            public void onSuccess(List<MsgCateBean> data) {
                view.hideLoading();
                // Null and empty lists both show the empty state; only a non-empty list reaches
                // showMsgCates.
                if (data == null || data.isEmpty()) {
                    view.showEmpty(true);
                } else {
                    view.showEmpty(false);
                    view.showMsgCates(data);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        };
        MessageRepository.getInstance().fetchMsgCates(observer);
    }
}
