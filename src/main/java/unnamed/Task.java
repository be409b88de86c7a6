package unnamed;

/**
 * A piece of work on a resource of type T, run by MainThreadPoster.
 */
public interface Task<T> {

    void run();
}
