package unnamed;

/**
 * Switches of the app's HTTP setup, set once at start (CyvadorApplication.initHttpClient).
 */
public class NetConfig {

    /**
     * When set before the client is built, every request is logged with its answer code.
     */
    public static boolean debug;
}
