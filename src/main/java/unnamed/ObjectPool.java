/*
 * Recycles Poolable objects: acquire reuses a pooled one or calls create, and release keeps at
 * most 20.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {
  public final Queue<T> pool = Util.createQueue(20);

  public abstract T create();

  public T acquire() {
    T result = pool.poll();
    if (result == null) {
      result = create();
    }
    return result;
  }

  public void release(T object) {
    if (pool.size() < 20) {
      pool.offer(object);
    }
  }
}
