/*
 * Drives a score-upload screen: it lists local score folders and their supported files for the
 * view, asks the server whether a folder is already on the cloud disk, deletes it there on
 * confirmation, and uploads a folder's files. Uploading keeps a fixed order: fetch a token, store
 * it in uploadToken, stream the files through the shared uploadManager on a background scheduler,
 * and once every file has succeeded send the collected records to addScoreFiles. Each subscription
 * is handed to addDisposable, and results reach the view through its callbacks.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.fenvezo.cyvador.bean.ScoreDirBean;
import com.fenvezo.cyvador.bean.UploadTokenBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

public class UploadPresenter extends BasePresenter<FileView> {

    /**
     * Built once in the constructor and reused for every file that openScore uploads.
     */
    private final UploadManager uploadManager;
    /**
     * Null until the token request in openScore succeeds; it is set there before any file is
     * streamed, and the upload observer reads it for each syncPut.
     */
    private UploadTokenBean uploadToken;

    public UploadPresenter(Activity activity, FileView view) {
        super(activity, view);
        // Every upload goes to one fixed zone, the upload host setting.
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{UrlConfig.getUploadHost()}))
                .useHttps(false)
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Asks whether the cloud disk holds this score folder already; the screen then confirms a
     * replacement (confirmFile) or uploads it (openScore).
     */
    public void handleFile(File file) {
        // A null or missing file returns before showLoading, so the view gets no callback at all.
        if (file == null || !file.exists()) return;
        // The parent folder name is the category and the folder's own name is the score, the same
        // pair openScore later writes as scoreCate and name.
        String scoreCate = file.getParentFile().getName();
        String path = file.getName();
        view.showLoading(null);

        LoadingObserver<Boolean> observer = new LoadingObserver<Boolean>(activity) {

            @Override
            public void onFailure(int code) {
                view.showToast(activity.getString(R.string.upload_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(Boolean result) {
                view.hideLoading();
                // The server's Boolean answer is passed straight through; the view chooses between
                // confirmFile and openScore.
                view.onFileDeleted(file, result);
            }

            @Override
            public void onSubscribe(Disposable d) {
                UploadPresenter.this.addDisposable(d);
            }
        };

        AudioApi.getInstance().hasScore(observer, 0, scoreCate, path);
    }

    /**
     * Drops the cloud disk's old copy of the folder before it is uploaded again.
     */
    public void confirmFile(File file) {
        if (file == null || !file.exists()) return;
        String scoreCate = file.getParentFile().getName();
        String path = file.getName();
        view.showLoading(null);

        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {

            @Override
            public void onFailure(int code) {
                view.showToast(activity.getString(R.string.upload_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                view.hideLoading();
                view.onFolderDeleted(file);
            }

            @Override
            public void onSubscribe(Disposable d) {
                UploadPresenter.this.addDisposable(d);
            }
        };

        AudioApi.getInstance().deleteScore(observer, 0, scoreCate, path);
    }

    /**
     * Creates the folder when it is missing and returns an empty list if that fails. Entries are
     * kept by name alone through FileUtils.isSupportedFile, with no directory check.
     */
    private ArrayList<File> listPdfFiles(File dir) {
        ArrayList<File> files = new ArrayList<>();
        if (dir == null) return files;
        if (!dir.exists()) {
            boolean ok = dir.mkdirs();
            if (!ok) return files;
        }
        files.addAll(Arrays.asList(dir.listFiles((new_dir, name) -> FileUtils.isSupportedFile(name))));
        return files;
    }

    /**
     * Both subscribing and observing happen on the background scheduler, so the observer's onNext
     * runs there one file at a time in array order. That is why the blocking syncPut is acceptable
     * and why toasts are posted with runOnUiThread.
     */
    private void streamFiles(final File[] files, Observer<File> observer) {
        Observable.fromArray(files)
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.background())
                .subscribe(observer);
    }

    /**
     * The folder is scanned inside Observable.create with the schedulers from
     * SchedulerTransformer, and the single emitted list goes to showScoreDirs after the loading
     * view is hidden.
     */
    public void loadScores(File dir) {
        view.showLoading(null);
        RxObserver<List<ScoreDirBean>> observer = new RxObserver<List<ScoreDirBean>>() {
            @Override
            public void onNext(List<ScoreDirBean> list) {
                view.hideLoading();
                // A null list is replaced by an empty one, so showScoreDirs always gets a list.
                if (list == null) {
                    list = new ArrayList<>();
                }
                view.showScoreDirs(list);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showToast(activity.getString(R.string.sync_error));
            }

            @Override
            public void onSubscribe(Disposable d) {
                UploadPresenter.this.addDisposable(d);
            }
        };
        Observable.create((ObservableOnSubscribe<List<ScoreDirBean>>) e -> {
            e.onNext(buildScoreDirs(dir));
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(observer);
    }

    /**
     * Keeps visible subfolders whose listFiles is not null, so, unlike buildScoreDirs, empty
     * folders stay in. A missing parent is created first, and the result is put in order with
     * FileUtils.sortFiles.
     */
    private List<File> listSubDirectories(File parentDir) {
        List<File> files = new ArrayList<>();
        if (parentDir == null) return files;
        if (!parentDir.exists()) {
            boolean ok = parentDir.mkdirs();
            if (!ok) return files;
        }
        files.addAll(Arrays.asList(parentDir.listFiles(file -> {
            if (!file.isDirectory()) return false;
            if (file.getName().startsWith(".")) return false;
            File[] subFiles = file.listFiles();
            if (subFiles == null) {
                return false;
            } else {
                return true;
            }
        })));
        FileUtils.sortFiles(files);
        return files;
    }

    /**
     * Lists the categories under the folder that CacheDirs resolves for filterString; on error the
     * trace is only printed and the view is not told.
     */
    public void loadCates(String filterString) {
        RxObserver<List<File>> observer = new RxObserver<List<File>>() {
            @Override
            public void onNext(List<File> list) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                view.showDirectories(list);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(Disposable d) {
                UploadPresenter.this.addDisposable(d);
            }
        };
        Observable.create((ObservableOnSubscribe<List<File>>) e -> {
            e.onNext(listSubDirectories(CacheDirs.getDir(activity, filterString)));
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(observer);
    }

    /**
     * Gives one bean per visible, non-empty subfolder holding at least one supported file.
     * Example: a folder with three supported files and one other file gets count 3; a folder with
     * only unsupported files is skipped.
     */
    private List<ScoreDirBean> buildScoreDirs(File dir) {
        List<ScoreDirBean> scoreDirs = new ArrayList<>();
        if (dir == null) return scoreDirs;
        if (!dir.exists()) {
            boolean ok = dir.mkdirs();
            if (!ok) return scoreDirs;
        }
        // Hidden folders and empty folders are filtered out here, before any file is counted.
        List<File> files = Arrays.asList(dir.listFiles(file -> {
            if (!file.isDirectory()) return false;
            if (file.getName().startsWith(".")) return false;
            File[] subFiles = file.listFiles();
            if (subFiles == null || subFiles.length == 0) {
                // 空文件夹不显示
                return false;
            } else {
                return true;
            }
        }));
        FileUtils.sortFiles(files);
        for (File file : files) {
            // The lambda parameter is each entry of the folder; subfolders are excluded, so only
            // supported files directly inside count.
            File[] pdfFiles = file.listFiles(new_dir -> !new_dir.isDirectory() && FileUtils.isSupportedFile(new_dir.getName()));
            if (pdfFiles.length == 0) continue;
            ScoreDirBean bean = new ScoreDirBean();
            bean.setScoreDir(file);
            bean.setCount(pdfFiles.length);
            scoreDirs.add(bean);
        }
        return scoreDirs;
    }

    /**
     * A missing folder returns without loading, although listPdfFiles would otherwise create it.
     */
    public void loadPreview(File scoreDir) {
        if (scoreDir == null || !scoreDir.exists()) return;
        RxObserver<ArrayList<File>> observer = new RxObserver<ArrayList<File>>() {
            @Override
            public void onNext(ArrayList<File> list) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                view.showFiles(list);

            }

            @Override
            public void onError(Throwable e) {
                view.showToast(activity.getString(R.string.sync_error));
            }

            @Override
            public void onSubscribe(Disposable d) {
                UploadPresenter.this.addDisposable(d);
            }
        };
        Observable.create((ObservableOnSubscribe<ArrayList<File>>) e -> {
            e.onNext(listPdfFiles(scoreDir));
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(observer);
    }

    /**
     * Receives the JSON array built in openScore, one record per uploaded file, and tells the view
     * through onUploadSubmitted once the server accepts it.
     */
    public void submitUploadResult(String json) {
        view.showLoading(null);

        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {

            @Override
            public void onFailure(int code) {
                view.showToast(activity.getString(R.string.upload_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(Object obj) {
                view.hideLoading();
                view.onUploadSubmitted();
            }

            @Override
            public void onSubscribe(Disposable d) {
                UploadPresenter.this.addDisposable(d);
            }
        };

        AudioApi.getInstance().addScoreFiles(observer, json);
    }

    /**
     * An empty name shows a toast and returns false; an existing folder counts as success without
     * touching the disk; otherwise the result of mkdirs is returned.
     */
    public boolean createCate(String parent, String dirName) {
        if (StringUtil.isEmpty(dirName)) {
            view.showToast(activity.getString(R.string.toast_import_dir_null));
            return false;
        }
        File file = CacheDirs.getDir(activity, parent);
        File newFile = new File(file, dirName);
        if (newFile.exists()) return true;

        return newFile.mkdirs();
    }

    /**
     * Uploads the supported files lying directly in scoreDir. A folder with none, or one that
     * cannot be listed, returns before any loading view or token request.
     */
    public void openScore(final File scoreDir) {
        // Filled on the background thread by the upload observer; its size drives both the
        // progress figure and the decision to submit.
        final List<Map<String, Object>> uploadedLists = new ArrayList<>();
        final File[] files = scoreDir.listFiles(file -> !file.isDirectory() && FileUtils.isSupportedFile(file.getName()));
        if (files == null || files.length == 0) return;
        view.showLoading(activity.getString(R.string.start_upload));
        final RxObserver<File> uploadObserver = new RxObserver<File>() {
            @Override
            public void onNext(File file) {
                String md5 = FileHashUtils.hash(file);
                // The key comes from the file's hash, so files with the same content share one
                // storage key.
                String key = "disk/" + md5;
                if (uploadManager.syncPut(file, key, uploadToken.getToken(), null).isOK()) {
                    Map<String, Object> map = new HashMap<>(5);
                    // The grandparent folder is the category and the parent folder is the score
                    // name, matching the pair handleFile and confirmFile send; isPdf is always 0.
                    map.put("scoreCate", file.getParentFile().getParentFile().getName());
                    map.put("name", file.getParentFile().getName());
                    map.put("isPdf", 0);
                    map.put("url", key);
                    map.put("fileName", file.getName());
                    uploadedLists.add(map);
                    // Integer percentage of files done, e.g. 2 of 3 gives 200 / 3 = 66.
                    int process = uploadedLists.size() * 100 / files.length;
                    view.showLoading(activity.getString(R.string.uploading, String.valueOf(process)));
                    // Submission happens only when every file has succeeded; a failed file is
                    // never added, so the count never reaches files.length and nothing is
                    // submitted, though the files after it are still uploaded.
                    if (uploadedLists.size() == files.length) {
                        String json = new Gson().toJson(uploadedLists);
                        submitUploadResult(json);
                    }
                } else {
                    view.hideLoading();
                    // This runs on the upload thread, and a toast needs the main one.
                    activity.runOnUiThread(() -> ToastUtils.show(activity, R.string.upload_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                activity.runOnUiThread(() -> ToastUtils.show(activity, R.string.upload_error));
            }

            @Override
            public void onSubscribe(Disposable d) {
                UploadPresenter.this.addDisposable(d);
            }
        };

        //获取uploadToken
        LoadingObserver<UploadTokenBean> observer = new LoadingObserver<UploadTokenBean>(activity) {

            @Override
            public void onFailure(int code) {
                view.hideLoading();
                ToastUtils.show(activity, R.string.upload_error);
            }

            @Override
            public void onSuccess(UploadTokenBean uploadTokenBean) {
                // Stored before streaming starts, so every onNext in the upload observer has a
                // token to pass to syncPut.
                uploadToken = uploadTokenBean;
                streamFiles(files, uploadObserver);
            }

            @Override
            public void onSubscribe(Disposable d) {
                UploadPresenter.this.addDisposable(d);
            }
        };

        // The token request is the first step; nothing is uploaded until it succeeds.
        UploadTokenApi.getInstance().getUploadToken(observer);
    }

}
