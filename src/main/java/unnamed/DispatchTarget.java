package unnamed;

/**
 * Does its work whenever its DispatchHandler receives a message.
 */
public interface DispatchTarget {

    void dispatch();
}
