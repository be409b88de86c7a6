package unnamed;

/**
 * Discards every message and always returns 0.
 */
public class NoOpLogger
        implements LogSink {
    @Override
    public int debug(String debug, String log) {
        return 0;
    }

    @Override
    public int error(String comment, String error) {
        return 0;
    }

    @Override
    public int info(String info, String information) {
        return 0;
    }

    @Override
    public int verbose(String comment, String log) {
        return 0;
    }

    @Override
    public int warning(String warning, String log_event_message) {
        return 0;
    }
}
