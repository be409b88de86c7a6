/*
 * Lists audio folders under the "mp3" cache directory, searches them for audio files, and uploads
 * a chosen audio file through the Qiniu storage SDK. An upload runs as a chain: startUpload
 * fetches a token, uploadFile puts the file under a hash-based key, and on success submitRecord
 * sends a JSON record to the server. checkUploaded and submitAudio send a file's folder name and
 * base name to the server and report back to the view. Directory work runs inside Rx Observables,
 * and every subscription is registered through addDisposable.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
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

public class VideoUploadPresenter extends BasePresenter<FileListView> {

    /**
     * Built once in the constructor and reused for every upload from this presenter.
     */
    public final UploadManager uploadManager;

    public VideoUploadPresenter(Activity activity, FileListView view) {
        super(activity, view);
        // Uploads are pinned to one fixed zone, the upload host setting; it must serve the bucket
        // the upload token is issued for.
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{UrlConfig.getUploadHost()}))
                .useHttps(false)
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Errors are only printed; the view is not told.
     */
    public void loadMp3Files() {
        RxObserver<List<File>> observer = new RxObserver<List<File>>() {
            @Override
            public void onSubscribe(Disposable d) {
                VideoUploadPresenter.this.addDisposable(d);
            }

            @Override
            public void onNext(List<File> files) {
                if (files == null) {
                    files = new ArrayList<>();
                }
                VideoUploadPresenter.this.view.showFilesList(files);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        };

        Observable
                .create((ObservableOnSubscribe<List<File>>) emitter -> {
                    //文件位置
                    emitter.onNext(listMp3Directories(CacheDirs.getDir(activity, "mp3")));
                })
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 列出该目录下所有非隐藏且可读取的子目录
     */
    public final List<File> listMp3Directories(File mp3) {
        // A missing directory is created first; a null argument or failed creation gives an empty
        // list. A subdirectory counts as readable when listFiles on it returns non-null, and the
        // result is ordered by FileUtils.sortFiles.
        List<File> dirList = new ArrayList<>();
        if (mp3 == null) {
            return dirList;
        }
        if (!mp3.exists() && !mp3.mkdirs()) {
            return dirList;
        }

        File[] files = mp3.listFiles(file -> {
            if (!file.isDirectory()) {
                return false;
            }
            if (file.getName().startsWith(".")) { //忽略隐藏文件
                return false;
            }
            return file.listFiles() != null;
        });
        if (files != null) {
            dirList.addAll(Arrays.asList(files));
        }

        FileUtils.sortFiles(dirList);
        return dirList;
    }

    // 查询音频文件List
    public final List<File> searchFiles(File searchPath, String keyword) {
        // Keeps non-hidden, non-directory files whose lower-cased name contains the lower-cased
        // keyword and that FileUtils.isAudio accepts. The keyword must not be null, and an empty
        // keyword matches every such file.
        List<File> fileList = new ArrayList<>();
        if (searchPath == null) {
            return fileList;
        }
        // As in listMp3Directories, a missing directory is created, and a failed creation gives an
        // empty list.
        if (!searchPath.exists() && !searchPath.mkdirs()) {
            return fileList;
        }
        File[] searchFiles = searchPath.listFiles(file -> {
            if (file.isDirectory()) {
                return false;
            }
            // 忽略以点开头的文件
            if (file.getName().startsWith(".")) {
                return false;
            }
            return file.getName().toLowerCase().contains(keyword.toLowerCase())
                    && FileUtils.isAudio(file.getName());
        });
        List<File> files = Arrays.asList(searchFiles);
        FileUtils.sortFiles(files);
        fileList.addAll(files);
        return fileList;
    }

    // 查询文件List
    public void searchAndShow(File searchPath, String keyword) {
        // Loading shows before the search and is hidden on both result and error; an error shows
        // the empty-list tip.
        this.view.showLoading(null);
        RxObserver<List<File>> searchObserver = new RxObserver<List<File>>() {
            @Override
            public void onSubscribe(Disposable d) {
                VideoUploadPresenter.this.addDisposable(d);
            }

            @Override
            public void onNext(List<File> files) {
                VideoUploadPresenter.this.view.hideLoading();
                if (files == null) {
                    files = new ArrayList<>();
                }
                VideoUploadPresenter.this.view.showFiles(files);
            }

            @Override
            public void onError(Throwable e) {
                VideoUploadPresenter.this.view.hideLoading();
                VideoUploadPresenter.this.view.showToast(VideoUploadPresenter.this.activity.getString(R.string.empty_list_tips));
            }
        };

        Observable
                .create((ObservableOnSubscribe<List<File>>) e -> e.onNext(searchFiles(searchPath, keyword)))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(searchObserver);
    }

    // 获取上传凭证后上传文件
    public void startUpload(final File file) {
        // Null, missing and non-audio files are ignored without any message.
        if (null == file || !file.exists()) {
            return;
        }
        if (!FileUtils.isAudio(file.getName())) {
            return;
        }
        this.view.showLoading(null);
        // On token failure, loading is hidden, a toast shows, and no upload starts.
        LoadingObserver<UploadTokenBean> observer = new LoadingObserver<UploadTokenBean>(this.activity) {
            @Override
            public void onFailure(int code) {
                VideoUploadPresenter.this.view.hideLoading();
                ToastUtils.show(VideoUploadPresenter.this.activity, R.string.signal_error);
            }

            @Override
            public void onSuccess(UploadTokenBean bean) {
                // Loading stays on here; uploadFile keeps updating it until the upload or record
                // step finishes.
                VideoUploadPresenter.this.uploadFile(file, bean.getToken());
            }

            @Override
            public void onSubscribe(Disposable d) {
                VideoUploadPresenter.this.addDisposable(d);
            }
        };
        UploadTokenApi.getInstance().getUploadToken(observer);
    }

    public final void uploadFile(File file, String token) {
        // Each call builds a fresh list, so the record JSON is an array holding this one file's
        // entry.
        final List<Map<String, String>> mapList = new ArrayList<>();
        this.view.showLoading(null);

        // The storage key is "mp3/" plus FileHashUtils.hash(file); files with the same hash get
        // the same key.
        String key = "mp3/" + FileHashUtils.hash(file);
        // The completion callback's key1 is the key reported back by the upload, and it becomes
        // the record's url.
        uploadManager.put(file, key, token,
                (key1, info, response) -> {
                    //res包含hash、key等信息，具体字段取决于上传策略的设置
                    if (info.isOK()) {
                        Map<String, String> map = new HashMap<>(5);
                        // cate is the name of the file's parent folder, so the file must have a
                        // parent; the same holds in checkUploaded and submitAudio.
                        map.put("cate", file.getParentFile().getName());
                        map.put("name", FileNameUtils.getBaseName(file.getName()));
                        map.put("url", key1);
                        map.put("suffix", FileNameUtils.getExtension(file));
                        mapList.add(map);
                        // Gson serializes the list to a JSON array of one object with the keys
                        // cate, name, url and suffix.
                        String json = new Gson().toJson(mapList);
                        submitRecord(json);
                    } else {
                        // A failed upload stops here, and no record is sent.
                        this.view.hideLoading();
                        ToastUtils.show(this.activity, R.string.signal_error);
                    }
                }, new UploadOptions(null, null, false,
                        (uploadkey, percent) -> {
                            //上传进度
                            int value = (int) (percent * 100);
                            this.view.showLoading(this.activity.getString(R.string.upload_progress, String.valueOf(value)));
                        }, null));
    }

    // 查询服务器上是否已有该音频
    public void checkUploaded(final File file) {
        if (null == file || !file.exists()) {
            return;
        }
        // The server is queried by folder name and base name only, so two files sharing both get
        // the same answer.
        String cate = file.getParentFile().getName();
        String name = FileNameUtils.getBaseName(file.getName());
        this.view.showLoading(null);
        LoadingObserver<Boolean> observer = new LoadingObserver<Boolean>(this.activity) {
            @Override
            public void onFailure(int code) {
                VideoUploadPresenter.this.view.showToast(VideoUploadPresenter.this.activity.getString(R.string.signal_error));
                VideoUploadPresenter.this.view.hideLoading();
            }

            @Override
            public void onSuccess(Boolean uploaded) {
                VideoUploadPresenter.this.view.hideLoading();
                // The Boolean from the server is passed straight to the view for this file.
                VideoUploadPresenter.this.view.setFileChecked(file, uploaded);
            }

            @Override
            public void onSubscribe(Disposable d) {
                VideoUploadPresenter.this.addDisposable(d);
            }
        };
        AudioApi.getInstance().hasMusic(observer, cate, name);
    }

    // 提交单个音频
    public void submitAudio(final File file) {
        if (null == file || !file.exists()) {
            return;
        }
        // cate and name are built as in checkUploaded and sent to AudioApi.deleteMusic; on success
        // the file is handed to showFile.
        String cate = file.getParentFile().getName();
        String name = FileNameUtils.getBaseName(file.getName());
        this.view.showLoading(null);
        LoadingObserver<Object> observer = new LoadingObserver<Object>(this.activity) {
            @Override
            public void onFailure(int code) {
                VideoUploadPresenter.this.view.showToast(VideoUploadPresenter.this.activity.getString(R.string.signal_error));
                VideoUploadPresenter.this.view.hideLoading();
            }

            @Override
            public void onSuccess(Object response) {
                VideoUploadPresenter.this.view.hideLoading();
                VideoUploadPresenter.this.view.showFile(file);
            }

            @Override
            public void onSubscribe(Disposable d) {
                VideoUploadPresenter.this.addDisposable(d);
            }
        };
        AudioApi.getInstance().deleteMusic(observer, cate, name);
    }

    // 提交上传记录
    public void submitRecord(final String json) {
        // Loading is shown again so that it covers the record request after the upload.
        this.view.showLoading(null);
        LoadingObserver<Object> observer = new LoadingObserver<Object>(this.activity) {
            @Override
            public void onFailure(int code) {
                VideoUploadPresenter.this.view.showToast(VideoUploadPresenter.this.activity.getString(R.string.signal_error));
                VideoUploadPresenter.this.view.hideLoading();
            }

            @Override
            public void onSuccess(Object response) {
                VideoUploadPresenter.this.view.hideLoading();
                // Once the record is accepted, the view is told to show its empty state.
                VideoUploadPresenter.this.view.showEmpty();
            }

            @Override
            public void onSubscribe(Disposable d) {
                VideoUploadPresenter.this.addDisposable(d);
            }
        };
        AudioApi.getInstance().addMusic(observer, json);
    }

}
