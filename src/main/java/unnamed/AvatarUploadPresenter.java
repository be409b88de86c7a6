/*
 * Drives the avatar screen. It asks for camera permission and launches a capture into a given
 * file, and it uploads an image file to object storage using a server-issued token. It then
 * records the stored key as the user's head image and refreshes the cached profile. The upload
 * chain runs the token fetch, then uploadManager.put, then saveHeadImage. The loading indicator
 * shown at the start is hidden on the failure branches or at the end of saveHeadImage. Every
 * subscription is passed to addDisposable so the base presenter can dispose of it.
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

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.fenvezo.cyvador.bean.UploadTokenBean;
import com.fenvezo.cyvador.bean.UserInfoBean;

import java.io.File;
import io.reactivex.disposables.Disposable;

public class AvatarUploadPresenter extends BasePresenter<AvatarUploadView> {

    /**
     * Built once per presenter and reused by every uploadAvatar call. Its zone pins all uploads to
     * the single host returned by UrlConfig.getUploadHost.
     */
    public final UploadManager uploadManager;

    public AvatarUploadPresenter(Activity activity, AvatarUploadView avatarUploadView) {
        super(activity, avatarUploadView);
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{UrlConfig.getUploadHost()})).useHttps(false).build();
        uploadManager = new UploadManager(config);
    }

    /**
     * code is the request code the result comes back with in the activity's onActivityResult, and
     * outputImage is the file the camera app is asked to write the photo into.
     */
    public void openCamera(int code, File outputImage) {
        RxObserver<PermissionResult> permissionResultRxObserver = new RxObserver<PermissionResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(PermissionResult result) {
                if (result.granted) {
                    try {
                        Uri photoURI = Build.VERSION.SDK_INT >= 24
                                ? FileProvider.getUriForFile(activity,
                                        activity.getPackageName() + ".fileProvider",
                                        outputImage)
                                : Uri.fromFile(outputImage);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        activity.startActivityForResult(intent, code);
                        ActivityStack.add(activity);
                    } catch (Exception pathException) {
                        pathException.printStackTrace();
                        view.showToast(activity.getString(R.string.camera_error));
                    }

                } else {
                    // On denial, a toast explains the need when a rationale is due; otherwise the
                    // app settings page opens, where the user can grant the permission by hand.
                    if (result.shouldShowRationale) {
                        view.showToast(activity.getString(R.string.permission_camera_tips));
                    } else {
                        SettingsNavigator.openAppSettings(activity);
                    }
                }
            }
        };

        // The activity given to the constructor must be a FragmentActivity, or this cast throws
        // ClassCastException.
        PermissionHelper permissionHelper = new PermissionHelper((FragmentActivity) activity);
        permissionHelper.request(Manifest.permission.CAMERA)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(permissionResultRxObserver);
    }

    public void uploadAvatar(final File file) {
        view.showLoading(null);
        LoadingObserver<UploadTokenBean> observer = new LoadingObserver<UploadTokenBean>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(int result) {
                view.hideLoading();
                ToastUtils.show(activity, R.string.service_error);
            }

            @Override
            public void onSuccess(UploadTokenBean uploadTokenBean) {
                // The object key is the file hash plus its extension, so a hash of ab12 with an
                // extension of jpg gives the key ab12.jpg.
                String mHash = FileHashUtils.hash(file);
                String mSuffix = FileNameUtils.getExtension(file);
                final String key = mHash + "." + mSuffix;
                final String token = uploadTokenBean.getToken();
                // On success, the key the upload reports is stored through saveHeadImage, which
                // keeps the loading indicator up. The trailing null passes no extra upload
                // options.
                uploadManager.put(file, key, token, (uploadedKey, info, response) -> {
                    if (info.isOK()) {
                        String value = uploadedKey;
                        saveHeadImage(value);
                    } else {
                        view.hideLoading();
                        ToastUtils.show(activity, R.string.service_error);
                    }
                }, null);
            }
        };
        UploadTokenApi.getInstance().fetchUploadToken(observer);
    }

    public final void saveHeadImage(final String key) {
        view.showLoading(null);
        LoadingObserver<Object> apiObserver = new LoadingObserver<Object>(activity) {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onFailure(int result) {
                view.hideLoading();
                view.showToast(activity.getString(R.string.service_error));
            }

            @Override
            public void onSuccess(Object object) {
                UserInfoBean bean = SessionUtils.getUserInfo();
                // With no cached user there is nothing to patch, but the update event and the
                // success toast still follow.
                if (bean != null) {
                    bean.setHeadImgUrl(key);
                    SessionUtils.saveUserInfo(bean);
                }

                EventBusUtils.post(new MessageEvent("KEY_ACTION_UPDATE_USER_INFO", null));
                view.hideLoading();
                view.showToast(activity.getString(R.string.avatar_saved_success));
            }
        };
        UploadTokenApi.getInstance().updateUserInfo(apiObserver, null, key, null);
    }

    public void loadUserInfoForUpdate() {
        view.showLoading(null);
        // The cached profile, which may be null, is shown at once so the screen has content while
        // the fresh copy loads. The fetched bean is shown but not written back to SessionUtils.
        UserInfoBean userInfoBean = SessionUtils.getUserInfo();
        view.showUserInfo(userInfoBean);

        LoadingObserver<UserInfoBean> userInfoObserver = new LoadingObserver<UserInfoBean>(activity) {
            @Override
            public void onFailure(int result) {
                view.hideLoading();
                view.showToast(activity.getString(R.string.service_error));
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                view.hideLoading();
                view.showUserInfo(userInfoBean);
            }
        };
        UploadTokenApi.getInstance().fetchUserInfo(userInfoObserver);
    }
}
