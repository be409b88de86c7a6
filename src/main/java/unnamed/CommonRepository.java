package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.VersionBean;

import java.util.Map;

public class CommonRepository {

    public static CommonRepository instance;

    public CommonApi api;

    public static CommonRepository getInstance() {
        if (null == instance) {
            instance = new CommonRepository();
        }
        return instance;
    }

    public CommonRepository() {
        api = RetrofitClient.getRetrofit().create(CommonApi.class);
    }

    /**
     * Signs a request as the other repositories do: the timestamp hashed with the key.
     */
    public static String sign(long ts) {
        return FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
    }

    /**
     * The newest version; an empty url means this one is current.
     */
    public void getLatestVersion(ResultObserver<ResultBean<VersionBean>> observer) {
        long ts = System.currentTimeMillis();
        api.getVersion(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getConfig(ResultObserver<ResultBean<Map<String, String>>> observer) {
        long ts = System.currentTimeMillis();
        api.getConfig(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Reports the MAC address of the pedal just connected.
     */
    public void reportDevice(ResultObserver<ResultBean<Object>> observer, String mac) {
        long ts = System.currentTimeMillis();
        api.reportDevice(ts, sign(ts), mac)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }
}
