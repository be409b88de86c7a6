/*
 * Glide-style key holding option values keyed by CacheKey; entries feed the disk cache digest,
 * equality and hash, and unset options read the key's own default.
 */
package unnamed;

import java.security.MessageDigest;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
  public final ArrayMap<CacheKey<?>, Object> values = new CachedHashCodeArrayMap<>();

  @SuppressWarnings("unchecked")
  public static <T> void updateDigest(
      CacheKey<T> key, Object value, MessageDigest messageDigest) {
    // The unchecked cast holds because set only stores a value of the key's own type T.
    key.update((T) value, messageDigest);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      CacheKey<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      updateDigest(key, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(CacheKey<T> option) {
    // containsKey is checked so an option explicitly set to null returns null instead of the
    // default.
    return values.containsKey(option) ? (T) values.get(option) : option.getValue();
  }

  public void putAll(Options other) {
    // Entries from other replace any existing ones with the same key.
    values.putAll((SimpleArrayMap<CacheKey<?>, Object>) other.values);
  }

  public <T> Options set(CacheKey<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" +
        "values=" + values +
        '}';
  }
}
