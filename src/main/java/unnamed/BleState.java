package unnamed;

/**
 * Whether the page-turn pedal is connected: MainActivity sets it from the connection events, and
 * its scan only looks for the pedal while it is not.
 */
public class BleState {

    public static boolean ready;

    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    public static boolean isReady() {
        return ready;
    }
}
