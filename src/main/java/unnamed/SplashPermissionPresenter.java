/*
 * Drives the splash screen's runtime-permission flow and its exit to the next screen. Construction
 * starts checkPermissions, which requests the first missing permission; each grant reruns the
 * check until all five pass and view.startCountdown is called. A denial with rationale shows a
 * retry dialog, and any other denial shows a quit-or-settings dialog. openNextPage picks the guide
 * or the main screen, then finishes the activity.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.fenvezo.cyvador.activity.GuideActivity;
import com.fenvezo.cyvador.activity.MainActivity;
import unnamed.DialogBuilder.AlertDialogBuilder;

public class SplashPermissionPresenter extends BasePresenter<DiskScoreView> {

    public SplashPermissionPresenter(Activity activity, DiskScoreView view) {
        super(activity, view);

        // This runs during construction, so if everything is already granted, view.startCountdown
        // is called before the constructor returns; the view passed in must be ready for that.
        checkPermissions();
    }

    public void openNextPage() {
        if (SessionUtils.isGuidingVersionOutdated()) {
            GuideActivity.start(activity);
        } else {
            MainActivity.launch(activity);
        }

        // Finishing takes the splash off the back stack, so Back does not return to it.
        activity.finish();
    }

    /**
     * The request's outcome decides the next step; message is only used when the result says a
     * rationale should be shown.
     */
    public final void requestPermission(PermissionHelper permissionHelper, String message, String permission) {
        permissionHelper.request(permission)
                .compose(SchedulerTransformer.<PermissionResult>applySchedulers())
                .subscribe(new RxObserver<PermissionResult>() {

                    @Override
                    public void onNext(PermissionResult permission) {
                        // If view has become null before the result arrives, the result is
                        // dropped: there is no recheck and no dialog.
                        if (view == null) {
                            return;
                        }

                        if (permission.granted) {
                            // Re-entering the chain moves on to the next missing permission; for
                            // example, once READ_EXTERNAL_STORAGE is granted, the next call
                            // requests WRITE_EXTERNAL_STORAGE.
                            checkPermissions();
                        } else if (permission.shouldShowRationale) {
                            showMessageDialog(message);
                        } else {
                            showQuitDialog();
                        }
                    }
                });
    }

    // Requests the first missing permission; once all are granted the view is notified.
    public final void checkPermissions() {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        PermissionHelper permissionHelper = new PermissionHelper((FragmentActivity) activity);

        // Checked in a fixed order: storage, location, then phone state. Each branch issues a
        // single request, so only one is outstanding at a time. Both storage requests show the
        // write-external tip text.
        if (permissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (permissionHelper.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (permissionHelper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        if (permissionHelper.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                            view.startCountdown();

                        } else {
                            requestPermission(permissionHelper, activity.getString(R.string.permission_tip_read_phone), Manifest.permission.READ_PHONE_STATE);
                        }

                    } else {
                        requestPermission(permissionHelper, activity.getString(R.string.permission_tip_location), Manifest.permission.ACCESS_COARSE_LOCATION);
                    }

                } else {
                    requestPermission(permissionHelper, activity.getString(R.string.permission_tip_location), Manifest.permission.ACCESS_FINE_LOCATION);
                }

            } else {
                requestPermission(permissionHelper, activity.getString(R.string.permission_tip_write_external), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        } else {
            requestPermission(permissionHelper, activity.getString(R.string.permission_tip_write_external), Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    public final void showQuitDialog() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setMessage(R.string.permission_tip_permission_denied);
        // Not cancelable, so the user must pick a button. Both buttons finish the splash activity,
        // and confirm opens the app's settings page first, so nothing on this screen rechecks
        // afterwards.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.quit, (dialog1, which) -> {
            dialog1.dismiss();

            activity.finish();
        });

        builder.setNegativeButton(R.string.confirm, (dialog12, which) -> {
            dialog12.dismiss();

            SettingsNavigator.openAppSettings(activity);

            activity.finish();
        });

        builder.show();
    }

    public final void showMessageDialog(String message) {
        final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.quit, (dialog1, which) -> {
            dialog1.dismiss();

            activity.finish();
        });

        builder.setNegativeButton(R.string.confirm, (dialog12, which) -> {
            dialog12.dismiss();

            // Reruns the whole check, which requests the same still-missing permission again.
            checkPermissions();
        });

        builder.show();
    }
}
