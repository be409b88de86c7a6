package unnamed;

/**
 * The pedal's connection as the local-scores tab shows it.
 */
public class BleUtils {

    public static boolean isConnected() {
        return BleState.isReady();
    }
}
