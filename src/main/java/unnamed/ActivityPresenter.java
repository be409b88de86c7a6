/*
 * Binds an activity and its ActivityView into a BasePresenter, adding nothing else.
 */
package unnamed;

import android.app.Activity;

public class ActivityPresenter extends BasePresenter<ActivityView> {

    public ActivityPresenter(Activity context, ActivityView view) {
        super(context, view);
    }
}
