package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.WxPayBean;

/**
 * Wraps the payment endpoints. Every call signs its own request from the current time, as
 * NewsRepository does.
 */
public class PayRepository {

    public static PayRepository instance;

    public PayApi api;

    public static PayRepository getInstance() {
        if (instance == null) {
            instance = new PayRepository();
        }
        return instance;
    }

    public PayRepository() {
        api = RetrofitClient.getRetrofit().create(PayApi.class);
    }

    /**
     * A recharge order for WeChat pay; its fields go into the SDK's PayReq.
     */
    public void createWxPayOrder(ResultObserver<ResultBean<WxPayBean>> observer, int payType, double amount) {
        long ts = System.currentTimeMillis();
        api.createWxPayOrder(ts, sign(ts), payType, amount)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * A recharge order for Alipay: the order string its PayTask takes.
     */
    public void createAliPayOrder(ResultObserver<ResultBean<String>> observer, int payType, double amount) {
        long ts = System.currentTimeMillis();
        api.createAliPayOrder(ts, sign(ts), payType, amount)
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
