package unnamed;

import android.content.Context;

import com.fenvezo.cyvador.bean.OrderBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Pages through the user's orders of one OrderFragment tab.
 */
public class OrderPresenter extends BasePresenter<ListDataView<OrderBean>> {

    /**
     * The last page shown; a refresh starts again from 0.
     */
    public int page;

    public OrderPresenter(Context context, ListDataView<OrderBean> view) {
        super(context, view);
    }

    /**
     * mode 0 loads the first page again, 1 the page after the last one shown. plus 0 lists every
     * order, 1 the recharges, 2 the expenses.
     */
    public void loadOrders(final int mode, int plus) {
        final int next = mode == 0 ? 0 : page + 1;
        MallRepository.getInstance().getOrders(new LoadingObserver<List<OrderBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<OrderBean> list) {
                page = next;
                view.onDataLoaded(mode, list);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                view.showEmptyState();
            }
        }, plus, next);
    }
}
