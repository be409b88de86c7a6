package unnamed;

import android.content.Context;

import com.fenvezo.cyvador.bean.GoodsBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Pages through one category's goods for GoodsFragment.
 */
public class GoodsPresenter extends BasePresenter<ListDataView<GoodsBean>> {

    /**
     * The last page shown; a refresh starts again from 0.
     */
    public int page;

    public GoodsPresenter(Context context, ListDataView<GoodsBean> view) {
        super(context, view);
    }

    /**
     * mode 0 loads the first page again, 1 the page after the last one shown.
     */
    public void loadGoods(final int mode, int cateRid) {
        final int next = mode == 0 ? 0 : page + 1;
        MallRepository.getInstance().getGoods(new LoadingObserver<List<GoodsBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<GoodsBean> list) {
                page = next;
                view.onDataLoaded(mode, list);
                view.hideLoading();
            }

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                view.showEmptyState();
            }
        }, cateRid, next);
    }
}
