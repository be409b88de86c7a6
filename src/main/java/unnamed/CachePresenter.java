/*
 * Drives the cache screen: it checks for a newer version, downloads files, and clears or measures
 * the "download" and "image" cache folders. The file work runs inside Observable.create and goes
 * through SchedulerTransformer.applySchedulers, and results reach the VersionView. Every
 * subscription is passed to addDisposable so the base presenter holds it.
 */
package unnamed;

import android.app.Activity;
import android.text.format.Formatter;

import com.fenvezo.cyvador.bean.VersionBean;

import java.io.File;

import okhttp3.ResponseBody;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 缓存页面交互
 */
public class CachePresenter extends BasePresenter<VersionView> {


    public CachePresenter(Activity activity, VersionView versionView) {
        super(activity, versionView);
    }

    public void checkVersion() {
        LoadingObserver<VersionBean> loadingObserver = new LoadingObserver<VersionBean>(activity) {
            @Override
            public void onSuccess(VersionBean versionBean) {
                // A null result or a blank download URL both count as "already the newest
                // version"; only a result with a URL opens the update view.
                if (null == versionBean || StringUtil.isEmpty(versionBean.getUrl())) {
                    view.showToast(activity.getString(R.string.version_new));
                } else {
                    view.showVersion(versionBean);
                }
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Handing the subscription to the base presenter lets it be disposed with the
                // others this presenter started.
                addDisposable(d);
            }
        };
        CommonRepository.getInstance().getLatestVersion(loadingObserver);
    }

    /**
     * 清理缓存文件并更新界面
     */
    public void clearCache() {
        RxObserver<Boolean> cacheObserver = new RxObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                view.showToast(activity.getString(R.string.delete_success));
                // The size is computed again after a delete so the screen shows the size that is
                // left and not the old figure.
                refreshCacheSize();
            }
        };

        Observable<Boolean> postApi = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Emits exactly one value, the result of clearCacheFiles, to cacheObserver.
                e.onNext(clearCacheFiles());
            }
        });
        postApi.compose(SchedulerTransformer.<Boolean>applySchedulers())
                .subscribe(cacheObserver);
    }

    /**
     * Both folders are passed to delete in the same way; the result is true whenever the calls
     * return, so it is no measure of success.
     */
    public final boolean clearCacheFiles() {
        File dateDir = CacheDirs.getDir(activity, "download");
        FileNameUtils.delete(dateDir, false);

        File imageDir = CacheDirs.getDir(activity, "image");
        FileNameUtils.delete(imageDir, false);
        return true;
    }

    /**
     * 下载文件
     *
     * @param file        存储文件
     * @param callback    回调
     */
    public void downloadFile(final String downloadUrl, final File file, final DownloadCallback callback) {
        // Every callback use is guarded because callback may be null; onStart fires before the
        // request is even made.
        if (null != callback) {
            callback.onStart();
        }
        RxObserver listObserver = new RxObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // The body's stream and its declared length go to DownloadWriter; OkHttp reports
                // -1 as the length when the server sends none.
                DownloadWriter.write(file, responseBody.byteStream(), responseBody.contentLength(), callback);
            }

            @Override
            public void onError(Throwable e) {
                // A failed request reaches the callback as onFailure, while a success is left to
                // DownloadWriter to report.
                if (null != callback) {
                    callback.onFailure();
                }
                e.printStackTrace();
            }
        };
        DownloadRepository.getInstance().download(listObserver, downloadUrl);
    }

    /**
     * 重新计算缓存大小并刷新界面
     */
    public void refreshCacheSize() {
        RxObserver<String> cacheObserver = new RxObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(String cacheSize) {
                view.showCacheSize(cacheSize);
            }
        };

        Observable<String> postApi = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Emits one formatted size string for showCacheSize.
                e.onNext(computeCacheSize());
            }
        });
        postApi.compose(SchedulerTransformer.<String>applySchedulers())
                .subscribe(cacheObserver);
    }

    /**
     * The byte counts of both cache folders are added before formatting, so the screen shows one
     * total, in the readable units that Formatter.formatFileSize picks for the activity's locale.
     */
    public final String computeCacheSize() {
        long size = 0;
        File dateDir = CacheDirs.getDir(activity, "download");
        size += FileNameUtils.size(dateDir);

        File imageDir = CacheDirs.getDir(activity, "image");
        size += FileNameUtils.size(imageDir);
        return Formatter.formatFileSize(activity, size);
    }
}
