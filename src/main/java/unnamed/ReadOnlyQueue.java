package unnamed;

import java.util.Queue;

/**
 * A read only {@link Queue} extension that overrides offer to prevent mutations.
 */
public abstract class ReadOnlyQueue<T> implements Queue<T> {

  /**
   * Always throws, and the method is final so subclasses cannot allow mutation.
   */
  @Override
  public final boolean offer(T t) {
    throw new UnsupportedOperationException("Should not be called");
  }
}
