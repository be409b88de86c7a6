package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.AddressBean;
import com.fenvezo.cyvador.bean.BucketBean;
import com.fenvezo.cyvador.bean.PhotoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's delivery addresses on the server. Every call signs its own request from the current
 * time, as NewsRepository does. The device's photos come from the media store (the album screens
 * call those off the main thread).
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
    public void addAddress(ResultObserver<ResultBean<Object>> observer, String name, String mobile,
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
    public void updateAddress(ResultObserver<ResultBean<Object>> observer, String rid, String name, String mobile,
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


    private static final String[] COLUMNS = {MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};

    /**
     * Albums by bucket id, newest photo first: each with its name, photo count and newest photo
     * as thumbnail.
     */
    public static Map<String, BucketBean> getBucketMap() {
        Map<String, BucketBean> buckets = new LinkedHashMap<>();
        try (Cursor cursor = query(null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                BucketBean bucket = buckets.get(id);
                if (bucket == null) {
                    bucket = new BucketBean();
                    bucket.setBucketId(id);
                    bucket.setBucketName(cursor.getString(1));
                    bucket.setThumbPath(cursor.getString(2));
                    buckets.put(id, bucket);
                }
                bucket.setPhotoCount(bucket.getPhotoCount() + 1);
            }
        }
        return buckets;
    }

    /**
     * The photos of one album, newest first.
     */
    public static List<PhotoBean> getPhotos(String bucketId) {
        List<PhotoBean> photos = new ArrayList<>();
        try (Cursor cursor = query(MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{bucketId})) {
            while (cursor != null && cursor.moveToNext()) {
                PhotoBean photo = new PhotoBean();
                photo.setPath(cursor.getString(2));
                photos.add(photo);
            }
        }
        return photos;
    }

    private static Cursor query(String selection, String[] args) {
        return AppUtils.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                COLUMNS, selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    /**
     * The fKey sent beside the timestamp: a hash of that timestamp and a fixed suffix.
     */
    private static String sign(long ts) {
        return FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
    }
}
