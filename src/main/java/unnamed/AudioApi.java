package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.DiskMusicBean;
import com.fenvezo.cyvador.bean.DiskMusicCateBean;
import com.fenvezo.cyvador.bean.DiskScoreBean;
import com.fenvezo.cyvador.bean.DiskScorePicBean;
import com.fenvezo.cyvador.bean.ScoreCateBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * The cloud disk requests (DiskService). Before an upload the upload presenters ask whether the
 * disk holds the score or music already (hasScore, hasMusic), drop the old copy (deleteScore,
 * deleteMusic), and after it record the uploaded files (addScoreFiles, addMusic).
 */
public class AudioApi {

    /** Disk lists come 100 to a page. */
    private static final int PAGE_SIZE = 100;

    public static AudioApi instance;

    public DiskService api;

    public static AudioApi getInstance() {
        if (instance == null) {
            instance = new AudioApi();
        }
        return instance;
    }

    public AudioApi() {
        api = RetrofitClient.getRetrofit().create(DiskService.class);
    }

    public void getScoreCates(ResultObserver<ResultBean<List<ScoreCateBean>>> observer, int type) {
        long ts = System.currentTimeMillis();
        call(api.getScoreCates(ts, sign(ts), type), observer);
    }

    public void deleteScoreCate(ResultObserver<ResultBean<Object>> observer, int type, String cate) {
        long ts = System.currentTimeMillis();
        call(api.deleteScoreCate(ts, sign(ts), type, cate), observer);
    }

    /**
     * The category's scores of that type, page from 0.
     */
    public void getLocalScore(ResultObserver<ResultBean<List<DiskScoreBean>>> observer, int type, String cate, int page) {
        long ts = System.currentTimeMillis();
        call(api.getScores(ts, sign(ts), type, cate, page, PAGE_SIZE), observer);
    }

    public void getScoreImage(ResultObserver<ResultBean<List<DiskScorePicBean>>> observer, int type, String cate, String name) {
        long ts = System.currentTimeMillis();
        call(api.getScoreFiles(ts, sign(ts), type, cate, name), observer);
    }

    /**
     * Whether the disk holds the score already.
     */
    public void hasScore(ResultObserver<ResultBean<Boolean>> observer, int type, String cate, String name) {
        long ts = System.currentTimeMillis();
        call(api.hasScore(ts, sign(ts), type, cate, name), observer);
    }

    public void deleteScore(ResultObserver<ResultBean<Object>> observer, int type, String cate, String name) {
        long ts = System.currentTimeMillis();
        call(api.deleteScore(ts, sign(ts), type, cate, name), observer);
    }

    /**
     * Records uploaded score files: json as DiskService.addScoreFiles takes it.
     */
    public void addScoreFiles(ResultObserver<ResultBean<Object>> observer, String json) {
        long ts = System.currentTimeMillis();
        call(api.addScoreFiles(ts, sign(ts), json), observer);
    }

    public void getMusicCates(ResultObserver<ResultBean<List<DiskMusicCateBean>>> observer) {
        long ts = System.currentTimeMillis();
        call(api.getMusicCates(ts, sign(ts)), observer);
    }

    public void deleteMusicCate(ResultObserver<ResultBean<Object>> observer, String cate) {
        long ts = System.currentTimeMillis();
        call(api.deleteMusicCate(ts, sign(ts), cate), observer);
    }

    public void getMusic(ResultObserver<ResultBean<List<DiskMusicBean>>> observer, String cate, int page) {
        long ts = System.currentTimeMillis();
        call(api.getMusic(ts, sign(ts), cate, page, PAGE_SIZE), observer);
    }

    /**
     * Whether the disk holds music of that category and name already.
     */
    public void hasMusic(ResultObserver<ResultBean<Boolean>> observer, String cate, String name) {
        long ts = System.currentTimeMillis();
        call(api.hasMusic(ts, sign(ts), cate, name), observer);
    }

    public void deleteMusic(ResultObserver<ResultBean<Object>> observer, String cate, String name) {
        long ts = System.currentTimeMillis();
        call(api.deleteMusic(ts, sign(ts), cate, name), observer);
    }

    /**
     * Records uploaded music: json as DiskService.addMusic takes it.
     */
    public void addMusic(ResultObserver<ResultBean<Object>> observer, String json) {
        long ts = System.currentTimeMillis();
        call(api.addMusic(ts, sign(ts), json), observer);
    }

    private static <T> void call(Observable<ResultBean<T>> request, ResultObserver<ResultBean<T>> observer) {
        request.compose(SchedulerTransformer.applySchedulers()).subscribe(observer);
    }

    /**
     * The fKey sent beside the timestamp, as the other repositories sign.
     */
    private static String sign(long ts) {
        return FileHashUtils.hash(String.valueOf(ts).concat(",SIGN_KEY_PLACEHOLDER,"));
    }
}
