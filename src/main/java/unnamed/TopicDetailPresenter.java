package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.R;
import com.fenvezo.cyvador.bean.ScoreBean;
import com.fenvezo.cyvador.bean.ScoreImageBean;
import com.fenvezo.cyvador.bean.TopicDetailBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads an album, collects it, and buys it through the server: asking for a score's page images
 * buys the album from the balance the first time, and the images are then saved as a local
 * score, score/[category]/[name]. Each score's download ends with one
 * KEY_EVENT_ACTION_DOWNLOAD_UPDATE event (status 5 saved, 4 failed), on which the screen goes on
 * with the next score.
 */
public class TopicDetailPresenter extends BasePresenter<TopicDetailView<ScoreBean>> {

    public static final int STATUS_STOPPED = 4;
    public static final int STATUS_FINISHED = 5;

    /**
     * The album last asked for; the score images are bought with it.
     */
    public int albumId;

    public TopicDetailPresenter(Activity activity, TopicDetailView<ScoreBean> view) {
        super(activity, view);
    }

    public void loadDetail(int albumId) {
        this.albumId = albumId;
        HomeRepository.getInstance().getAlbumDetail(new LoadingObserver<TopicDetailBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TopicDetailBean album) {
                view.onRefreshComplete();
                view.showTopicDetail(album);
                view.showScores(albumId, album.getScoreList());
            }

            @Override
            public void onFailure(int code) {
                view.onRefreshComplete();
                view.showEmptyState();
            }
        }, albumId);
    }

    public void updateCollect(int albumId, final int isCollection) {
        HomeRepository.getInstance().collectAlbum(new LoadingObserver<Object>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                view.onCollectionChanged(isCollection);
            }

            @Override
            public void onFailure(int code) {
                view.showToast(mContext.getString(R.string.network_error));
            }
        }, albumId, isCollection);
    }

    public void requestScoreImages(final String scoreId) {
        view.showRetryDialog(null);
        HomeRepository.getInstance().getScoreImages(new LoadingObserver<List<ScoreImageBean>>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(List<ScoreImageBean> images) {
                view.onScoreImages(scoreId, images);
            }

            @Override
            public void onFailure(int code) {
                view.dismissDialog();
                if (code == HomeRepository.CODE_LOW_BALANCE) {
                    view.showInsufficientBalance();
                } else {
                    view.showToast(mContext.getString(R.string.network_error));
                }
            }
        }, albumId, scoreId);
    }

    /**
     * Whether the score is on the device: its folder holds every one of the images (or, with no
     * images to compare, holds any page image).
     */
    public boolean isScoreReady(String cateName, String name, List<ScoreImageBean> images) {
        File dir = scoreDir(cateName, name);
        String[] files = dir.list((parent, file) -> FileUtils.isImage(file));
        if (files == null || files.length == 0) {
            return false;
        }
        if (images == null) {
            return true;
        }
        for (ScoreImageBean image : images) {
            if (!new File(dir, fileName(image)).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Saves the images one after another into the score's folder, then posts one event for the
     * whole score.
     */
    public void downloadScore(String cateName, String name, final List<ScoreImageBean> images) {
        final File dir = scoreDir(cateName, name);
        Observable.<Integer>create(emitter -> {
            try {
                for (ScoreImageBean image : images) {
                    save(image.getUrl(), new File(dir, fileName(image)));
                }
                emitter.onNext(STATUS_FINISHED);
            } catch (IOException e) {
                LogUtil.log("TopicDetailPresenter", "download stopped: " + e);
                emitter.onNext(STATUS_STOPPED);
            }
        }).compose(SchedulerTransformer.applySchedulers())
                .subscribe(new RxObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Integer status) {
                        BaseItemBean item = new BaseItemBean();
                        item.setPath(dir.getPath());
                        item.setStatus(status);
                        item.setProgress(status == STATUS_FINISHED ? 100 : 0);
                        EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_DOWNLOAD_UPDATE", item));
                    }
                });
    }

    private File scoreDir(String cateName, String name) {
        return new File(new File(CacheDirs.getDir(activity, "score"), cateName), name);
    }

    private static String fileName(ScoreImageBean image) {
        String url = image.getUrl();
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Written beside the target and renamed when complete, so a cut-off download leaves no
     * page that looks saved.
     */
    private static void save(String url, File target) throws IOException {
        File dir = target.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File part = new File(target.getPath() + ".tmp");
        try (Response response = Http.client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        if (!part.renameTo(target)) {
            throw new IOException("cannot rename " + part);
        }
    }
}
