package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notifications pushed messages arrive as, for a signed-in user.
 */
public class NotificationHelper {

    public static final String CHANNEL_ID = "messages";

    public static NotificationManager manager() {
        return (NotificationManager) AppUtils.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Android 8 and later show a notification only on a channel.
     */
    public static void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    AppUtils.getApplication().getString(R.string.notification_channel_messages),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Clears the notifications already shown: the unread count is fetched afresh.
     */
    public static void reset() {
        manager().cancelAll();
    }
}
