package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import com.fenvezo.cyvador.bean.BucketBean;
import com.fenvezo.cyvador.bean.PhotoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's photos, read from the media store (the album screens call these off the main
 * thread).
 */
public class UserRepository {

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
}
