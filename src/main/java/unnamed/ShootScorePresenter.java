/*
 * Manages shooting-score photos stored as folders under the app's "score" cache directory.
 * Categories are subfolders, and each holds named folders of copied image files. Listing runs in
 * an RxJava Observable with SchedulerTransformer's schedulers and sends category beans to the
 * view. Taking a photo first requests the camera permission, then launches the camera to write
 * into the given file. Saving copies the selected files into category/name, then finishes the
 * screen and posts a success event.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.fenvezo.cyvador.bean.ScoreCateBean;
import com.fenvezo.cyvador.bean.ShootScoreBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class ShootScorePresenter extends BasePresenter<ShootScoreView> {
    public ShootScorePresenter(Activity activity, ShootScoreView view) {
        super(activity, view);
    }

    public void loadCategories(){
        RxObserver<List<File>> observer = new RxObserver<List<File>>() {
            @Override
            public void onNext(List<File> fileList) {
                List<File> files = fileList == null ? new ArrayList<>() : fileList;
                // Each category bean carries only the folder name.
                List<ScoreCateBean> list = new ArrayList<>();
                for(File file : files) {
                    ScoreCateBean cate = new ScoreCateBean();
                    cate.setName(file.getName());
                    list.add(cate);
                }
                view.showCategories(list);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        };
        // The observable emits one listing and never calls onComplete.
        Observable
                .<List<File>>create(emitter -> emitter.onNext(listScoreCategories(CacheDirs.getDir(activity, "score"))))
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public boolean createCategory(String name){
        // An empty name shows a hint and returns false without touching the disk.
        if(StringUtil.isEmpty(name)){
            view.showMessage(activity.getString(R.string.hint_shoot_score_input_cate));
            return false;
        }
        File dir = CacheDirs.getDir(activity, "score");
        File cateDir = new File(dir, name);
        // Returns true both when the folder already exists and when it was just created, so a
        // duplicate name is not an error.
        return cateDir.exists() || cateDir.mkdirs();
    }

    public void takePhoto(int reqCode, final File photoFile) {
        RxObserver<PermissionResult> observer = new RxObserver<PermissionResult>() {
            @Override
            public void onNext(PermissionResult permissionResult) {
                if(permissionResult.granted){
                    try {
                        Uri imgUri;
                        //判断版本是否在7.0以上
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            //兼容android7.0 使用共享文件的形式
                            imgUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", photoFile);
                        } else {
                            imgUri = Uri.fromFile(photoFile);
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Lets the camera app read through the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                        activity.startActivityForResult(intent, reqCode);
                        ActivityStack.add(activity);
                    } catch (Exception e){
                        // Any failure while building the URI or starting the camera ends here.
                        // This includes a FileProvider authority mismatch or no camera app. It
                        // shows a service error instead of crashing.
                        e.printStackTrace();
                        view.showMessage(activity.getString(R.string.permission_camera_bad_service));
                    }
                } else {
                    //检查是否是二次申请
                    if(permissionResult.shouldShowRationale) {
                        view.showMessage(activity.getString(R.string.permission_grant));
                    } else {
                        // When no rationale should be shown, the user is sent to the app settings
                        // page to grant the permission there.
                        SettingsNavigator.openAppSettings(activity);
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        };

        // Casts the activity to FragmentActivity, so this presenter must be built with one.
        new PermissionHelper((FragmentActivity) activity)
                .request(Manifest.permission.CAMERA)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(observer);
    }

    public void saveScores(String category, String name, List<ShootScoreBean> list) {
        // The checks run in order: category, then name, then a non-empty list. The first one that
        // fails shows its message, and nothing is written. The list itself must not be null.
        if(StringUtil.isEmpty(category)){
            view.showMessage(activity.getString(R.string.shoot_score_empty_category));
            return;
        }

        if(StringUtil.isEmpty(name)){
            view.showMessage(activity.getString(R.string.shoot_score_bad_name));
            return;
        }

        if(list.isEmpty()){
            view.showMessage(activity.getString(R.string.shoot_score_empty_score));
            return;
        }

        File dir = CacheDirs.getDir(activity, "score");
        File cateFile = new File(dir, category);
        File nameFile = new File(cateFile, name);

        try {
            FileSizeFormatter.mkdirs(nameFile);
            for (int i = 0; i < list.size(); ++i) {
                ShootScoreBean bean = list.get(i);
                File score = bean.getScoreFile();
                // Files are numbered from 100 and keep their extension. With name "match", the
                // file a.jpg at index 0 becomes match_100.jpg and index 1 becomes match_101.*. The
                // source name must contain a dot, because otherwise lastIndexOf returns -1 and
                // substring throws.
                String newName = name.concat("_").concat(String.valueOf(i + 100)).concat(score.getName().substring(score.getName().lastIndexOf(".")));
                File nf = new File(nameFile, newName);
                // A failed copy stops the save; the remaining files are not copied and success is
                // not posted.
                FileSizeFormatter.copyFile(bean.getScoreFile(), nf);
            }

            // A failure to create the folder or copy a file prevents finishing and posting the
            // success event.
            activity.finish(); //关闭当前界面
            EventBusUtils.post(new MessageEvent("KEY_EVENT_ACTION_SHOOT_SCORE_SUCCESS", null)); //通知界面
        } catch (IOException e) {
            e.printStackTrace();
            view.showMessage(activity.getString(R.string.error_common));
        }
    }

    /**
     * Returns the subfolders whose names don't start with a dot. A null root, or one that can't be
     * created, gives an empty mutable list. A found list comes from Arrays.asList and has a fixed
     * size.
     */
    public final List<File> listScoreCategories(File rootDir) {
        List<File> categories = new ArrayList<>();
        if (rootDir == null) {
            return categories;
        } else if (!rootDir.exists() && !rootDir.mkdirs()) {
            return categories;
        } else {
            return Arrays.asList(rootDir.listFiles(pathname -> !pathname.isDirectory() ? false : !pathname.getName().startsWith(".")));
        }
    }
}
