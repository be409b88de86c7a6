/*
 * Names a typed option by a non-empty string, optionally with a value, and lets an updater fold
 * the key's bytes and a value into a MessageDigest when a cache key is computed. Equality and
 * hashCode use only the key string, and the key's byte form is encoded lazily.
 */
package unnamed;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class CacheKey<T> {
    /**
     * Ignores its input, so options built with it add nothing to a digest. emptyUpdater casts this
     * one instance to any T, which works because the value is never read.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public final T value;
    public final String key;
    public final CacheKeyUpdater<T> updater;
    /**
     * Filled on the first getKeyBytes call. volatile makes the array visible across threads, and a
     * race at worst encodes the same bytes twice.
     */
    public volatile byte[] keyBytes;

    @SuppressWarnings("unchecked")
    public static <T> CacheKeyUpdater<T> emptyUpdater() {
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    public static <T> CacheKey<T> keyOnly(String key) {
        return new CacheKey<>(key, null /*value*/, CacheKey.<T>emptyUpdater());
    }

    public static <T> CacheKey<T> keyAndValue(String key, T value) {
        return new CacheKey<>(key, value, CacheKey.<T>emptyUpdater());
    }

    public static <T> CacheKey<T> of(String key, T value, CacheKeyUpdater<T> updater) {
        return new CacheKey<>(key, value, updater);
    }

    public CacheKey(String key, T value, CacheKeyUpdater<T> updater) {
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.value = value;
        Preconditions.checkNotNull(updater);
        this.updater = updater;
    }

    public T getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * Value and updater are ignored, so two options with the same key string but different values
     * are equal and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CacheKey) {
            CacheKey<?> other = (CacheKey<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    /**
     * The digest receives the caller's value, not this option's stored one.
     */
    public void update(T value, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
