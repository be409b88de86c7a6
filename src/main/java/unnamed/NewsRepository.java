package unnamed;

import com.cyvador.resource.bean.ResultBean;
import com.fenvezo.cyvador.bean.NewsCommentBean;
import com.fenvezo.cyvador.bean.NewsDetailBean;
import com.fenvezo.cyvador.bean.NewsListBean;

import java.util.List;

/**
 * Wraps the news endpoints. Every call signs its own request from the current time, as
 * MessageRepository does.
 */
public class NewsRepository {

    public static NewsRepository instance;

    public NewsApi api;

    public static NewsRepository getInstance() {
        if (instance == null) {
            instance = new NewsRepository();
        }
        return instance;
    }

    public NewsRepository() {
        api = RetrofitClient.getRetrofit().create(NewsApi.class);
    }

    /**
     * Pages are 20 items wide and start at 0.
     */
    public void getNewsList(ResultObserver<ResultBean<List<NewsListBean>>> observer, int page) {
        long ts = System.currentTimeMillis();
        api.getNews(ts, sign(ts), 20 * page, 20)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void getNewsDetail(ResultObserver<ResultBean<NewsDetailBean>> observer, String newsId) {
        long ts = System.currentTimeMillis();
        api.getNewsDetail(ts, sign(ts), newsId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Likes the news item for the current user.
     */
    public void like(ResultObserver<ResultBean<Object>> observer, String newsId) {
        long ts = System.currentTimeMillis();
        api.newsLike(ts, sign(ts), newsId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void unlike(ResultObserver<ResultBean<Object>> observer, String newsId) {
        long ts = System.currentTimeMillis();
        api.deleteNewsLike(ts, sign(ts), newsId)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Publishes a comment on the news item.
     */
    public void publishComment(ResultObserver<ResultBean<Object>> observer, String newsId, String comment) {
        long ts = System.currentTimeMillis();
        api.publishNewsComment(ts, sign(ts), newsId, comment)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * Newest first; page counts from 0 in pages of size, e.g. (0, 3) is the three newest.
     */
    public void getComments(ResultObserver<ResultBean<List<NewsCommentBean>>> observer, String newsId, int page, int size) {
        long ts = System.currentTimeMillis();
        api.getAllComment(ts, sign(ts), newsId, page * size, size)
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
