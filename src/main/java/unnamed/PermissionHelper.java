/*
 * Wraps runtime permission requests in an Observable that emits one PermissionResult, then
 * completes. When the permission is already granted, the result comes straight away. Otherwise a
 * fragment with no view is found or added to the activity by tag. The fragment stores the emitter
 * under the permission name and asks the system. onRequestPermissionsResult then answers that
 * stored emitter.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Runtime permissions as an Observable: request emits one PermissionResult when the user has
 * answered (at once when the permission is already granted). The request goes through a
 * window-less fragment added to the activity, which receives the system's answer.
 */
public class PermissionHelper {

    public static final String FRAGMENT_TAG = "PermissionHelper";
    /**
     * Results carrying any other request code are ignored by the fragment.
     */
    public static final int REQUEST_CODE = 42;

    public final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<PermissionResult> request(String permission) {
        if (isGranted(permission)) {
            // An already granted permission skips the fragment entirely; rationale is false.
            return Observable.just(new PermissionResult(true, false));
        }
        // Fragment transactions belong on the main thread, whatever thread subscribes.
        return Observable.<PermissionResult>create(emitter -> requestFragment().request(permission, emitter))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public RequestFragment requestFragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Looking the fragment up by tag lets repeated requests share one fragment and its pending
        // map.
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment at once, so requestPermissions can be called on it
            // right after; a plain commit would run later.
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {

        public final Map<String, ObservableEmitter<PermissionResult>> pending = new HashMap<>();

        public void request(String permission, ObservableEmitter<PermissionResult> emitter) {
            // Keyed by permission name, so only the latest emitter stored for a permission gets
            // the answer.
            pending.put(permission, emitter);
            requestPermissions(new String[]{permission}, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                // Removing the emitter answers each one once; permissions with no stored emitter
                // are skipped.
                ObservableEmitter<PermissionResult> emitter = pending.remove(permissions[i]);
                if (emitter == null) {
                    continue;
                }
                // A missing grant entry counts as refused, since grantResults may be shorter than
                // permissions.
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                // Rationale is checked only on refusal; a granted result always carries false.
                emitter.onNext(new PermissionResult(granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
                emitter.onComplete();
            }
        }
    }
}
