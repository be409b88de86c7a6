package unnamed;

/**
 * An object that an ObjectPool keeps for reuse.
 */
public interface Poolable {
}
