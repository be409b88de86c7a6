package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.fenvezo.cyvador.bean.DiskMusicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * A cloud disk category's music, 100 to a page. Each track is downloaded to the local music
 * folder of the same category (mp3/<cate>/<name>.<suffix of its URL>), where the local music
 * screens find it; its download state is read from there.
 */
public class DiskMusicPresenter extends BasePresenter<DiskMusicView<DiskMusicBean>> {

    /** The page to ask for next. */
    public int pageNum;
    /** The category last loaded, which a delete names. */
    public String cate;

    public DiskMusicPresenter(Activity activity, DiskMusicView<DiskMusicBean> view) {
        super(activity, view);
    }

    /**
     * refresh 0 loads from the first page, 1 the next one.
     */
    public void loadMusic(int refresh, String cate) {
        this.cate = cate;
        final int page = refresh == 0 ? 0 : pageNum;
        AudioApi.getInstance().getMusic(new LoadingObserver<List<DiskMusicBean>>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<DiskMusicBean> music) {
                pageNum = page + 1;
                if (music == null) {
                    music = new ArrayList<>();
                }
                File dir = new File(CacheDirs.getDir(activity, "mp3"), cate);
                for (DiskMusicBean track : music) {
                    String suffix = FileNameUtils.getExtension(new File(Uri.parse(track.getUrl()).getPath()));
                    String path = new File(dir, track.getName() + (suffix.isEmpty() ? "" : "." + suffix)).getAbsolutePath();
                    track.setPath(path);
                    track.setStatus(DownloadUtil.getStatus(track.getUrl(), path));
                    track.setProgress(DownloadUtil.getProgress(track.getUrl(), path));
                }
                view.onMusicListLoaded(refresh, music);
                view.onLoadComplete();
            }

            @Override
            public void onFailure(int code) {
                view.showEmptyState();
                view.onLoadComplete();
            }
        }, cate, page);
    }

    /**
     * Deletes the track from the disk; the downloaded file stays.
     */
    public void deleteMusic(DiskMusicBean track) {
        view.showLoading(null);
        AudioApi.getInstance().deleteMusic(new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                view.dismissLoading();
                view.onMusicRemoved(track.getName());
            }

            @Override
            public void onFailure(int code) {
                view.dismissLoading();
                view.showToast(activity.getString(R.string.server_error));
            }
        }, cate, track.getName());
    }
}
