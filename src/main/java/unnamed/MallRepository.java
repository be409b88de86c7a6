package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.GoodsBean;
import com.fenvezo.cyvador.bean.GoodsCateBean;
import com.fenvezo.cyvador.bean.OrderBean;

import java.util.List;

/**
 * Wraps the mall and order endpoints. Every call signs its own request from the current time, as
 * NewsRepository does. Pages are 20 items wide and start at 0.
 */
public class MallRepository {

    public static MallRepository instance;

    public MallApi api;

    public static MallRepository getInstance() {
        if (instance == null) {
            instance = new MallRepository();
        }
        return instance;
    }

    public MallRepository() {
        api = RetrofitClient.getRetrofit().create(MallApi.class);
    }

    public void getGoodsCates(ResultObserver<ResultBean<List<GoodsCateBean>>> observer) {
        long ts = System.currentTimeMillis();
        api.getGoodsCates(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getGoods(ResultObserver<ResultBean<List<GoodsBean>>> observer, int cateId, int page) {
        long ts = System.currentTimeMillis();
        api.getGoods(ts, sign(ts), cateId, 20 * page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getOrders(ResultObserver<ResultBean<List<OrderBean>>> observer, int plus, int page) {
        long ts = System.currentTimeMillis();
        api.getOrders(ts, sign(ts), plus, 20 * page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * The fKey sent beside the timestamp: a hash of that timestamp and a fixed suffix.
     */
    private static String sign(long ts) {
        return FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
    }
}
