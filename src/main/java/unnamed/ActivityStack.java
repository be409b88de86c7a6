package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens still open under the one on top: a screen is added when it starts another one and
 * removed when it finishes, so finishOthers can close everything behind a new root screen.
 */
public class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();

    /**
     * Only activities are kept; a plain context (the application) is ignored.
     */
    public static void add(Context context) {
        if (context instanceof Activity && !activities.contains(context)) {
            activities.add((Activity) context);
        }
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every kept screen except the given one.
     */
    public static void finishOthers(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        if (keep != null && !keep.isFinishing()) {
            activities.add(keep);
        }
    }
}
