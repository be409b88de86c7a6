/*
 * Wraps the Retrofit-created VideoService behind a lazily created shared instance. Each method
 * stamps the request with the current time in milliseconds and a sign made by hashing that time
 * joined to a fixed salt string. It then calls one endpoint, composes it with SchedulerTransformer
 * and subscribes the caller's ResultObserver, which is the only channel for the result or error.
 */
package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.VideoBean;
import com.fenvezo.cyvador.bean.VideoCateBean;
import com.fenvezo.cyvador.bean.VideoCommentBean;
import com.fenvezo.cyvador.bean.VideoDetailBean;
import com.fenvezo.cyvador.bean.VideoTagBean;

import java.util.List;

public class VideoRepository {

    public VideoService api;
    /**
     * Created on the first getInstance call and reused afterwards; the public constructor still
     * allows separate instances, each with its own VideoService.
     */
    public static VideoRepository instance;

    public VideoRepository() {
        api = RetrofitClient.getRetrofit().create(VideoService.class);
    }

    public static VideoRepository getInstance() {
        if (instance == null) {
            instance = new VideoRepository();
        }

        return instance;
    }

    public void getVideoCategories(ResultObserver<ResultBean<List<VideoCateBean>>> resultObserver) {
        long timestamp = System.currentTimeMillis();
        // The sign is derived from the same timestamp that is sent alongside it, both computed
        // once per call. For a timestamp of 1000, the hashed text is "1000" followed by the salt
        // string.
        final String sign = FileHashUtils.hash(String.valueOf(timestamp).concat(",YOUR_SIGN_SALT,"));

        api.getCategories(timestamp, sign)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(resultObserver);
    }

    public void getVideoComments(ResultObserver<ResultBean<List<VideoCommentBean>>> resultObserver, String id, int page, int pageSize) {
        long timestamp = System.currentTimeMillis();
        final String sign = FileHashUtils.hash(String.valueOf(timestamp).concat(",YOUR_SIGN_SALT,"));

        // page is zero-based: page 0 starts at index 0, and page 2 with pageSize 10 starts at
        // index 20.
        int startIndex = page * pageSize;

        api.getComments(timestamp, sign, id, startIndex, pageSize)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(resultObserver);
    }

    public void getVideoDetail(ResultObserver<ResultBean<VideoDetailBean>> resultObserver, String id) {
        long timestamp = System.currentTimeMillis();
        final String sign = FileHashUtils.hash(String.valueOf(timestamp).concat(",YOUR_SIGN_SALT,"));

        api.getDetail(timestamp, sign, id)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(resultObserver);
    }

    public void getVideoList(ResultObserver<ResultBean<List<VideoBean>>> resultObserver, String cateId, String tagId, String keywords, int page) {
        long timestamp = System.currentTimeMillis();
        final String sign = FileHashUtils.hash(String.valueOf(timestamp).concat(",YOUR_SIGN_SALT,"));

        // Page size is fixed at 20 here, so page 3 sends an offset of 60 and a size of 20; page is
        // zero-based, as in getVideoComments.
        api.getList(timestamp, sign, cateId, tagId, keywords, page * 20, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(resultObserver);
    }

    public void getVideoTags(ResultObserver<ResultBean<List<VideoTagBean>>> resultObserver) {
        long timestamp = System.currentTimeMillis();
        final String sign = FileHashUtils.hash(String.valueOf(timestamp).concat(",YOUR_SIGN_SALT,"));

        api.getTags(timestamp, sign)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(resultObserver);
    }

    public void postVideoAction(ResultObserver<ResultBean<Object>> resultObserver, String id, String type) {
        long timestamp = System.currentTimeMillis();
        final String sign = FileHashUtils.hash(String.valueOf(timestamp).concat(",YOUR_SIGN_SALT,"));

        // type and id are forwarded as given; the response payload is typed only as Object.
        api.postAction(timestamp, sign, id, type)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(resultObserver);
    }

    public void postVideoDelete(ResultObserver<ResultBean<Object>> resultObserver, String tmpDock) {
        long timestamp = System.currentTimeMillis();
        final String sign = FileHashUtils.hash(String.valueOf(timestamp).concat(",YOUR_SIGN_SALT,"));

        // tmpDock is passed through unchanged; postVideoUpdate sends it together with code to a
        // separate endpoint.
        api.postDelete(timestamp, sign, tmpDock)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(resultObserver);
    }

    public void postVideoUpdate(ResultObserver<ResultBean<Object>> resultObserver, String tmpDock, String code) {
        long timestamp = System.currentTimeMillis();
        final String sign = FileHashUtils.hash(String.valueOf(timestamp).concat(",YOUR_SIGN_SALT,"));

        api.postUpdate(timestamp, sign, tmpDock, code)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(resultObserver);
    }
}
