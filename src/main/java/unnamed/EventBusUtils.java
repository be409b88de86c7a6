package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: screens register in onCreate, unregister in onDestroy, and anything may
 * post a MessageEvent to them.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
