/*
 * Finds score images on disk and hands them to a LocalScoreView. Synchronous list and find methods
 * do the file-system work, creating a missing root directory where they can. The load methods run
 * one of them inside an RxJava Observable composed with SchedulerTransformer, register the
 * subscription through addDisposable, and deliver either the result or a load-failure toast to the
 * view. Directory listings skip dot-prefixed and empty directories.
 */
package unnamed;

import android.app.Activity;

import com.fenvezo.cyvador.bean.LocalScoreDirBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LocalScoreDirPresenter extends BasePresenter<LocalScoreView> {

    public LocalScoreDirPresenter(Activity activity, LocalScoreView view) {
        super(activity, view);
    }

    /**
     * Returns the entries of dir whose names pass FileUtils.isImage. The filter tests the name
     * alone, so a subdirectory with such a name is included too. A null dir, or a missing one that
     * mkdirs cannot create, yields an empty list rather than null.
     */
    public final ArrayList<File> listScoreFiles(final File dir) {
        final ArrayList<File> result = new ArrayList<>();
        if (dir == null) {
            return result;
        }

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return result;
            }
        }

        final File[] arr = dir.listFiles((dir1, name) -> FileUtils.isImage(name));
        result.addAll(Arrays.asList(arr));

        return result;
    }

    /**
     * Wraps findScoreDirs in an Observable and sends its list to view.showScoreDirs; unlike
     * loadScoreFiles, no loading indicator is shown.
     */
    public void loadScoreDirs(File dir, final String keyword) {
        Observable.<List<LocalScoreDirBean>>create(e -> e.onNext(findScoreDirs(dir, keyword)))
                .compose(SchedulerTransformer.<List<LocalScoreDirBean>>applySchedulers())
                .subscribe(new RxObserver<List<LocalScoreDirBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<LocalScoreDirBean> result) {
                        // Keeps showScoreDirs from receiving null.
                        if (result == null) {
                            result = new ArrayList<>();
                        }

                        view.showScoreDirs(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast(activity.getString(R.string.local_score_load_fail));
                    }
                });
    }

    /**
     * Lists score directories under the "score" cache directory and passes the array, which may be
     * null, to the view. keyword is only forwarded to showScoreFiles and is not applied here.
     */
    public void loadScoreFiles(final String keyword) {
        view.showLoading(null);

        Observable.<File[]>create(e -> e.onNext(listScoreDirectories(CacheDirs.getDir(activity, "score"))))
                .compose(SchedulerTransformer.<File[]>applySchedulers())
                .subscribe(new RxObserver<File[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final File[] result) {
                        // hideLoading runs on both the success and error paths, balancing the
                        // showLoading call above.
                        view.hideLoading();
                        view.showScoreFiles(result, keyword);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.showToast(activity.getString(R.string.local_score_load_fail));
                    }
                });
    }

    /**
     * Returns visible, non-empty subdirectories of dir, where non-empty means listFiles gives at
     * least one entry of any kind. Unlike the list-returning methods, a null dir or a failed
     * mkdirs yields null, which loadScoreFiles passes straight to the view.
     */
    public final File[] listScoreDirectories(final File dir) {
        if (dir == null) {
            return null;
        }

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }

        return dir.listFiles(pathname -> {
            if (!pathname.isDirectory()) {
                return false;
            }

            if (pathname.getName().startsWith(".")) {
                return false;
            }

            final File[] arr = pathname.listFiles();
            return arr != null && arr.length != 0;
        });
    }

    /**
     * Builds one LocalScoreDirBean per matching subdirectory, with its image count. The keyword
     * test is a case-insensitive substring check, so "ba" matches "Bach", and an empty keyword
     * matches every name. keyword must not be null, because toLowerCase is called on it.
     */
    public final List<LocalScoreDirBean> findScoreDirs(final File dir, final String keyword) {
        final List<LocalScoreDirBean> result = new ArrayList<>();
        if (dir == null) {
            return result;
        }

        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return result;
            }
        }

        final File[] arr = dir.listFiles(pathname -> {
            if (!pathname.isDirectory()) {
                return false;
            }

            if (pathname.getName().startsWith(".")) {
                return false;
            }

            if (!pathname.getName().toLowerCase().contains(keyword.toLowerCase())) {
                return false;
            }

            final File[] fileList = pathname.listFiles();
            return fileList != null && fileList.length != 0;
        });

        // A directory that passed the non-empty check can still hold no images, such as one
        // holding only a .txt file; arr2.length is then 0 and the directory is skipped. With two
        // image files and one subfolder, count is 2, because directories are excluded before
        // isImage is tested.
        for (File a : arr) {
            final File[] arr2 = a.listFiles(pathname -> {
                if (pathname.isDirectory()) {
                    return false;
                }

                return FileUtils.isImage(pathname.getName());
            });

            if (arr2.length == 0) {
                continue;
            }

            final LocalScoreDirBean item = new LocalScoreDirBean();
            item.setScoreDir(a);
            item.setCount(arr2.length);

            result.add(item);
        }

        return result;
    }

    /**
     * Does nothing for a null or missing dir, so unlike listScoreFiles it never creates the
     * directory, and in that case the view is not notified.
     */
    public void loadScoreFileList(final File dir) {
        if (dir == null) {
            return;
        }

        if (!dir.exists()) {
            return;
        }

        Observable.<ArrayList<File>>create(e -> e.onNext(listScoreFiles(dir)))
                .compose(SchedulerTransformer.<ArrayList<File>>applySchedulers())
                .subscribe(new RxObserver<ArrayList<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ArrayList<File> result) {
                        if (result == null) {
                            result = new ArrayList<>();
                        }

                        view.showScoreFileList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast(activity.getString(R.string.local_score_load_fail));
                    }
                });
    }
}
