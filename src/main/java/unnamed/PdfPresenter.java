/*
 * Manages PDF files kept in category folders and their upload to the cloud disk. Work runs in a
 * fixed order. toggleCollect asks the server whether the PDF is there, and the view passes that
 * answer on. When it is, removeCollect deletes the server copy, and its success leads the view to
 * call openFile. openFile fetches an upload token, puts the file to Qiniu, then calls submit to
 * record the uploaded key. Folder listing runs in an Observable through SchedulerTransformer, and
 * every subscription is added to the presenter's disposables.
 */
package unnamed;

import android.content.Context;

import com.fenvezo.cyvador.bean.UploadTokenBean;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

/**
 * The PDF scores in the "pdf" folder, one subfolder per category, and their upload to the cloud
 * disk (type 1). The screen's "collect" is the upload: toggleCollect asks whether the disk holds
 * the PDF already, removeCollect drops the disk's copy, openFile uploads the file to Qiniu and
 * records it.
 */
public class PdfPresenter extends BasePresenter<PdfFileView> {

    private final UploadManager uploadManager;

    public PdfPresenter(Context context, PdfFileView view) {
        super(context, view);
        // The upload manager is built once per presenter, pinned to the configured upload host,
        // and sends over plain HTTP.
        uploadManager = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{UrlConfig.getUploadHost()}))
                .useHttps(false)
                .build());
    }

    /**
     * The category folders under the named folder, sorted by name; hidden ones are left out.
     */
    public void loadCates(String dirName) {
        Observable.create((ObservableOnSubscribe<List<File>>) e -> {
            // listFiles returns null when the folder cannot be listed, for example when it is not
            // a directory or reading fails.
            File[] dirs = CacheDirs.getDir(activity, dirName).listFiles(file -> file.isDirectory() && !file.getName().startsWith("."));
            if (dirs == null) {
                // Throwing inside create sends the error to onError below, which shows the
                // no-permission message.
                throw new SecurityException("cannot list " + dirName);
            }
            List<File> list = new ArrayList<>(Arrays.asList(dirs));
            FileUtils.sortFiles(list);
            e.onNext(list);
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(new RxObserver<List<File>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<File> dirs) {
                view.onFilesRefreshed(dirs);
            }

            @Override
            public void onError(Throwable e) {
                view.showNoPermissionMessage();
            }
        });
    }

    /**
     * The PDFs directly in the category folder, sorted by name.
     */
    public void loadFiles(File dir) {
        // A null folder returns without calling the view at all.
        if (dir == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<List<File>>) e -> {
            File[] pdfs = dir.listFiles(file -> file.isFile() && FileUtils.hasExtension(file.getName(), "pdf"));
            List<File> list = new ArrayList<>();
            // An unreadable folder becomes an empty list. This observer has no onError override,
            // so only onNext is answered.
            if (pdfs != null) {
                list.addAll(Arrays.asList(pdfs));
            }
            FileUtils.sortFiles(list);
            e.onNext(list);
        }).compose(SchedulerTransformer.applySchedulers()).subscribe(new RxObserver<List<File>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(List<File> files) {
                view.onFileListLoaded(files);
            }
        });
    }

    /**
     * Makes the category folder; false (with a message) for an empty name. An existing folder
     * counts as made.
     */
    public boolean createCate(String parent, String cateName) {
        if (StringUtil.isEmpty(cateName)) {
            view.showToast(activity.getString(R.string.toast_import_dir_null));
            return false;
        }
        File dir = new File(CacheDirs.getDir(activity, parent), cateName);
        // exists() short-circuits, so mkdirs runs only when nothing of that name is there. Its
        // false result, when the folder cannot be made, is returned as is.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Asks whether the cloud disk holds this PDF (its category and name) already.
     */
    public void toggleCollect(File file) {
        view.showProgress(null);
        // The score is looked up by type 1, the parent folder's name as category, and getBaseName
        // of the file name. The same three values go to deleteScore and, with the full file name,
        // to submit.
        AudioApi.getInstance().hasScore(new LoadingObserver<Boolean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Boolean onDisk) {
                view.hideProgress();
                // The Boolean is handed on unchanged; the view decides between removeCollect and
                // openFile.
                view.onFileDeleteRequest(file, onDisk);
            }

            @Override
            public void onFailure(int code) {
                view.hideProgress();
                view.showToast(activity.getString(R.string.upload_error));
            }
        }, 1, file.getParentFile().getName(), FileNameUtils.getBaseName(file.getName()));
    }

    /**
     * Drops the cloud disk's copy of the PDF, which the upload then replaces.
     */
    public void removeCollect(File file) {
        view.showProgress(null);
        AudioApi.getInstance().deleteScore(new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                // Success leads the view to open the upload, so the old copy is gone before the
                // new one is sent.
                view.onOpenFile(file);
            }

            @Override
            public void onFailure(int code) {
                view.hideProgress();
                view.showToast(activity.getString(R.string.upload_error));
            }
        }, 1, file.getParentFile().getName(), FileNameUtils.getBaseName(file.getName()));
    }

    /**
     * Uploads the PDF under the key "disk/" + its MD5, then records it as the score named like
     * the file in its category.
     */
    public void openFile(File file) {
        view.showProgress(activity.getString(R.string.start_upload));
        UploadTokenApi.getInstance().getUploadToken(new LoadingObserver<UploadTokenBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(UploadTokenBean token) {
                // The key comes from a hash of the file itself, so the same file under another
                // name gets the same key.
                String key = "disk/" + FileHashUtils.hash(file);
                // Progress stays up through a successful put. Only submit's callbacks or a failed
                // put hide it. submit records the key that the callback reports.
                uploadManager.put(file, key, token.getToken(), (uploadedKey, info, response) -> {
                    if (info.isOK()) {
                        submit(file, uploadedKey);
                    } else {
                        view.hideProgress();
                        view.showToast(activity.getString(R.string.upload_error));
                    }
                }, null);
            }

            @Override
            public void onFailure(int code) {
                view.hideProgress();
                view.showToast(activity.getString(R.string.upload_error));
            }
        });
    }

    private void submit(File file, String key) {
        // Five entries, one per field put below.
        Map<String, Object> entry = new HashMap<>(5);
        entry.put("scoreCate", file.getParentFile().getName());
        entry.put("name", FileNameUtils.getBaseName(file.getName()));
        entry.put("isPdf", 1);
        // The stored url is the storage key, not a full address.
        entry.put("url", key);
        entry.put("fileName", file.getName());
        // The server receives a JSON array, so the single entry is wrapped in a list; Gson turns
        // it into a one-element array of objects.
        List<Map<String, Object>> entries = new ArrayList<>();
        entries.add(entry);
        AudioApi.getInstance().addScoreFiles(new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                view.showToast(activity.getString(R.string.upload_success));
            }

            @Override
            public void onFailure(int code) {
                view.hideProgress();
                view.showToast(activity.getString(R.string.upload_error));
            }
        }, new Gson().toJson(entries));
    }
}
