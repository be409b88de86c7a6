/*
 * Manages a cache folder named mp3 whose subfolders act as categories holding audio files. It
 * lists categories and files through SchedulerTransformer.applySchedulers, creates category
 * folders and reports files to the server. Uploading is a chain: requestUploadToken gets a token,
 * uploadToQiniu puts the file through the shared uploadManager, and on success addMusicRecords
 * posts a JSON record. The loading view shown at the start of that chain stays up across the steps
 * and is hidden only by an error or by addMusicRecords' callbacks.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.fenvezo.cyvador.bean.UploadTokenBean;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 音频上传
 *
 */

public class AudioUploadPresenter extends BasePresenter<FileListView> {

    /**
     * Built once per presenter with a fixed zone on UrlConfig.getUploadHost() and HTTPS turned
     * off. Every uploadToQiniu call reuses it.
     */
    public final UploadManager uploadManager;

    public AudioUploadPresenter(Activity activity, FileListView view) {
        super(activity, view);
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{UrlConfig.getUploadHost()}))
                .useHttps(false)
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * 将给定音频的分类和名称发送给服务器
     *
     * @param mp3File 音频
     */
    public void importAudio(final File mp3File) {
        // A null or missing file returns before showLoading, so the view gets no callback at all.
        if (mp3File == null || !mp3File.exists()) {
            return;
        }

        // The parent folder name is the category, matching the mp3/category/file layout that
        // listMp3Files and listAudioFiles read. For .../mp3/Piano/x.mp3 it is Piano.
        final String category = mp3File.getParentFile().getName();
        final String baseName = FileNameUtils.getBaseName(mp3File.getName());

        view.showLoading(null);

        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onError(int status) {
                view.showMessage(activity.getString(R.string.server_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                view.hideLoading();
                view.showFile(mp3File);
            }
        };
        // Success hides loading and hands the same File to showFile; an error shows server_error
        // instead.
        AudioApi.getInstance().deleteMusic(observer, category, baseName);
    }

    /**
     * 加载所有的mp3文件夹内容
     */
    public void loadMp3List() {
        // No loading is shown for this list and errors are only printed, so on failure the view is
        // left as it was.
        final RxObserver<List<File>> observer = new RxObserver<List<File>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onNext(List<File> files) {
                if (files == null) {
                    files = new ArrayList<>();
                }
                view.showFilesList(files);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }
        };
        Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(ObservableEmitter<List<File>> subscriber) throws Exception {
                // The folder is resolved inside subscribe, so this work runs on the io side of
                // applySchedulers.
                File mp3Folder = CacheDirs.getDir(activity, "mp3");//生成存放目录
                subscriber.onNext(listMp3Files(mp3Folder));
            }
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(observer);
    }

    /**
     * 列出全部的mp3文件分类
     *
     * @param mp3Folder parentDir
     * @return list
     */
    public final List<File> listMp3Files(File mp3Folder) {
        // Returns an empty list, not null, when the folder is null or cannot be created. A folder
        // just created here also yields an empty list.
        List<File> list = new ArrayList<>();
        if (mp3Folder == null) {
            return list;
        }
        if (!mp3Folder.exists() && !mp3Folder.mkdirs()) {
            return list;
        }

        // Keeps only directories that are not hidden by a leading dot and whose contents can be
        // listed.
        File[] dirs = mp3Folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                //非文件夹不要
                if (!pathname.isDirectory()) {
                    return false;
                }
                //以.开头的不要
                if (pathname.getName().startsWith(".")) {
                    return false;
                }
                //无法列出内容的文件夹不要
                return pathname.listFiles() != null;
            }
        });

        list.addAll(Arrays.asList(dirs));

        // Order comes from FileUtils.sortFiles, the same sort listAudioFiles uses.
        FileUtils.sortFiles(list);

        return list;
    }

    /**
     * 列出文件夹中的音频文件
     * 并且排序
     *
     * @param dir 音频文件
     * @return list
     */
    public final List<File> listAudioFiles(File dir) {
        List<File> list = new ArrayList<>();
        if (dir == null) {
            return list;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return list;
        }

        // Arrays.asList gives a fixed-size view that sortFiles can reorder in place. Copying it
        // into list below makes the returned list resizable.
        List<File> files = Arrays.asList(dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                //文件夹不要
                if (pathname.isDirectory()) {
                    return false;
                }
                //以.开头的不要
                if (pathname.getName().startsWith(".")) {
                    return false;
                }

                //非音频文件不要
                return FileUtils.isAudio(pathname.getName());
            }
        }));

        //排序
        FileUtils.sortFiles(files);

        list.addAll(files);

        return list;
    }

    /**
     * 加载文件List
     *
     * @param folder parent
     */
    public void loadAudioFiles(final File folder) {
        // Loading shown here is hidden on both onNext and onError.
        view.showLoading(null);
        RxObserver<List<File>> observer = new RxObserver<List<File>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onNext(List<File> files) {
                if (files == null) {
                    files = new ArrayList<>();
                }
                view.hideLoading();
                view.showFiles(files);
            }

            @Override
            public void onError(Throwable t) {
                view.hideLoading();
                view.showMessage(activity.getString(R.string.get_files_error));
            }
        };
        Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(ObservableEmitter<List<File>> subscriber) throws Exception {
                subscriber.onNext(listAudioFiles(folder));
            }
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(observer);
    }

    /**
     * 将音频信息提交给服务器
     *
     * @param files 音频信息列表的json
     */
    public void addMusicRecords(String files) {
        // files is a JSON array of records as built in uploadToQiniu. Calling showLoading again
        // replaces the upload progress text while the server request runs.
        view.showLoading(null);

        LoadingObserver<Object> observer = new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onError(int status) {
                view.showMessage(activity.getString(R.string.server_error));
                view.hideLoading();
            }

            @Override
            public void onSuccess(Object o) {
                view.hideLoading();
                view.showEmpty();
            }
        };

        AudioApi.getInstance().addMusic(observer, files);
    }

    /**
     * 创建新文件夹
     *
     * @param categoryName category
     */
    public void createFolder(String categoryName) {
        // An empty name only shows a message; no folder is made.
        if (StringUtil.isEmpty(categoryName)) {
            view.showMessage(activity.getString(R.string.music_categroy_empty));
            return;
        }
        File mp3Folder = CacheDirs.getDir(activity, "mp3");
        File folder = new File(mp3Folder, categoryName);
        // An existing folder with that name gives file_exists. Otherwise mkdirs runs and no view
        // callback follows; the new folder shows up on the next loadMp3List.
        if (folder.exists()) {
            view.showMessage(activity.getString(R.string.file_exists));
            return;
        }

        folder.mkdirs();
    }

    /**
     * 上传音频到七牛并且存取到服务器
     *
     * @param mp3File mp3
     * @param token   token
     */
    public final void uploadToQiniu(final File mp3File, String token) {
        // Holds the one record of this upload. It is still a list so that Gson turns it into a
        // JSON array.
        final List<Map<String, String>> files = new ArrayList<>();

        view.showLoading(null);

        // The storage key is mp3/ followed by FileHashUtils.hash of the file. The same key goes
        // into the record as url.
        final String key = "mp3/" + FileHashUtils.hash(mp3File);
        // Only a progress handler is passed in UploadOptions; the other options are null or false.
        uploadManager.put(mp3File, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success loading stays visible. addMusicRecords shows it again and hides it
                // when the server answers.
                if (info.isOK()) {
                    // Four entries: the category from the parent folder, the base name, the
                    // storage key and the extension.
                    Map<String, String> file = new HashMap<>(5);
                    file.put("cate", mp3File.getParentFile().getName());
                    file.put("name", FileNameUtils.getBaseName(mp3File.getName()));
                    file.put("url", key);
                    file.put("suffix", FileNameUtils.getExtension(mp3File));
                    files.add(file);
                    //上传到服务器
                    addMusicRecords(new Gson().toJson(files));
                } else {
                    // Failure hides loading and shows a toast; nothing is sent to the server.
                    view.hideLoading();
                    ToastUtils.show(activity, R.string.server_error);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // percent is scaled by 100 and truncated, so 0.437 is shown as 43.
                view.showLoading(activity.getString(R.string.upload_progress, String.valueOf((int) (percent * 100.0))));
            }
        }, null));
    }

    /**
     * 获取上传的token
     *
     * @param mp3File mp3
     */
    public void requestUploadToken(final File mp3File) {
        // Only existing files that FileUtils accepts as audio go on. Others return silently.
        if (mp3File == null || !mp3File.exists() || !FileUtils.isAudio(mp3File.getName())) {
            return;
        }

        // Loading shown here stays up through the token request and the upload.
        view.showLoading(null);
        LoadingObserver<UploadTokenBean> observer = new LoadingObserver<UploadTokenBean>(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onError(int status) {
                view.hideLoading();
                ToastUtils.show(activity, R.string.server_error);
            }

            @Override
            public void onSuccess(UploadTokenBean uploadToken) {
                // No hideLoading here: uploadToQiniu takes over the same loading view and its
                // progress text.
                uploadToQiniu(mp3File, uploadToken.getToken());
            }
        };
        UploadTokenApi.getInstance().getUploadToken(observer);
    }
}
