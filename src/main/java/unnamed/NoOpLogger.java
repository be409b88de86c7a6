package unnamed;

/**
 * Discards every message and always returns 0.
 */
public class NoOpLogger
        implements LogSink {
    @Override
    public int d(String debug, String log) {
        return 0;
    }

    @Override
    public int e(String comment, String error) {
        return 0;
    }

    @Override
    public int i(String info, String information) {
        return 0;
    }

    @Override
    public int v(String comment, String log) {
        return 0;
    }

    @Override
    public int w(String warning, String log_event_message) {
        return 0;
    }
}
