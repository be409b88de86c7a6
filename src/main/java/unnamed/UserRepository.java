package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.AddressBean;

import java.util.List;

/**
 * The user's delivery addresses on the server. Every call signs its own request from the current
 * time, as NewsRepository does.
 */
public class UserRepository {

    public static UserRepository instance;

    public AddressApi api;

    public static UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    public UserRepository() {
        api = RetrofitClient.getRetrofit().create(AddressApi.class);
    }

    public void getAddresses(ResultObserver<ResultBean<List<AddressBean>>> observer) {
        long ts = System.currentTimeMillis();
        api.getAddresses(ts, sign(ts))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Adds an address; the server does not make it the default.
     */
    public void submitSimpleInfo(ResultObserver<ResultBean<Object>> observer, String name, String mobile,
                                 String province, String city, String district, String address) {
        long ts = System.currentTimeMillis();
        api.addAddress(ts, sign(ts), name, mobile, province, city, district, address)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Saves an edited address. isDefault is 1 or 0; 1 takes the default from the user's other
     * addresses.
     */
    public void submitAuthInfo(ResultObserver<ResultBean<Object>> observer, String rid, String name, String mobile,
                               String province, String city, String district, int isDefault, String address) {
        long ts = System.currentTimeMillis();
        api.updateAddress(ts, sign(ts), rid, name, mobile, province, city, district, isDefault, address)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Makes the address the user's only default one.
     */
    public void setDefaultAddress(ResultObserver<ResultBean<Object>> observer, String rid) {
        long ts = System.currentTimeMillis();
        api.setDefault(ts, sign(ts), rid)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void deleteAddress(ResultObserver<ResultBean<Object>> observer, String rid) {
        long ts = System.currentTimeMillis();
        api.deleteAddress(ts, sign(ts), rid)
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
