/*
 * Works out where each episode of a video is stored under the "video" cache directory and fills in
 * its saved download progress and status. It then hands the list to the view. The work runs inside
 * an Rx Observable whose scheduling comes from SchedulerTransformer, and the subscription is
 * registered through addDisposable.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.VideoDetailBean;

import java.io.File;
import java.io.IOException;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class VideoDownloadPresenter extends BasePresenter<VideoListView> {

    public VideoDownloadPresenter(Activity activity, VideoListView view) {
        super(activity, view);
    }

    public void loadDownloadItems(VideoDetailBean bean) {
        RxObserver<List<VideoDetailBean.VideoItemBean>> observer = new RxObserver<List<VideoDetailBean.VideoItemBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                VideoDownloadPresenter.this.addDisposable(d);
            }

            @Override
            public void onNext(List<VideoDetailBean.VideoItemBean> list) {
                VideoDownloadPresenter.this.view.showVideos(list);
            }

            @Override
            public void onError(Throwable e) {

            }
        };

        Observable
                .create((ObservableOnSubscribe<List<VideoDetailBean.VideoItemBean>>) e -> {
                    // Exactly one list is emitted: the same list object returned by getDetails,
                    // updated in place.
                    e.onNext(buildDownloadItems(bean));
                })
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * The path is category/name/title plus the url's text from its last dot. A url ending
     * "ep1.mp4" with title "Ep 1" gives "Cat/Show/Ep 1.mp4". The url must contain a dot.
     */
    public final List<VideoDetailBean.VideoItemBean> buildDownloadItems(VideoDetailBean bean) {
        List<VideoDetailBean.VideoItemBean> details = bean.getDetails();
        for (VideoDetailBean.VideoItemBean itemBean : details) {
            File dir = CacheDirs.getDir(activity, "video");
            String url = itemBean.getUrl();
            String fileName = bean.getCateName().concat(File.separator)
                    .concat(bean.getName()).concat(File.separator)
                    .concat(itemBean.getTitle())
                    .concat(url.substring(url.lastIndexOf(".")));
            File file = new File(dir, fileName);
            // Items whose resolved path falls outside the directory are skipped, but they stay in
            // the returned list with their fields unchanged.
            if (!isInsideDir(dir, file)) {
                continue;
            }
            String path = file.getAbsolutePath();
            itemBean.setPath(path);
            itemBean.setProgress(DownloadUtil.getProgress(itemBean.getUrl(), path));
            itemBean.setStatus(DownloadUtil.getStatus(itemBean.getUrl(), path));
        }
        return details;
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            // Comparing canonical paths resolves ".." segments, and the trailing separator stops a
            // sibling such as "video2" from matching "video". An IOException counts as outside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


}
