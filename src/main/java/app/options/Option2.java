/*
 * Named option whose identity is its key string alone; it carries a default value and a hook that
 * writes the key bytes and a chosen value into a disk-cache digest. Options stores it as a map
 * key, falls back to getValue when it is unset, and calls updateDiskCacheKey for each stored
 * entry.
 */
package app.options;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option2 {
    public interface CacheKeyUpdater {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }

    /**
     * Lazily encoded UTF-8 bytes of the key, volatile so other threads see the assigned array;
     * concurrent first calls may each encode, which gives equal arrays.
     */
    private volatile byte[] keyBytes;
    private final String key;
    private final Object value;
    private final CacheKeyUpdater cacheKeyUpdater;

    /**
     * Updater that writes nothing, so options made with ofValue or ofKey never change the disk
     * cache key.
     */
    private static final CacheKeyUpdater NO_OP_UPDATER = new CacheKeyUpdater() {

        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest digest) {
        }
    };

    public static Option2 of(String key, Object value, CacheKeyUpdater cacheKeyUpdater) {
        return new Option2(key, value, cacheKeyUpdater);
    }

    private Option2(String key, Object value, CacheKeyUpdater cacheKeyUpdater) {
        // checkNotEmpty rejects a null or empty key; a null value is allowed.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.cacheKeyUpdater = (CacheKeyUpdater) Preconditions.checkNotNull(cacheKeyUpdater);
    }

    public static Option2 ofValue(String key, Object o) {
        return new Option2(key, o, noOpUpdater());
    }

    private static CacheKeyUpdater noOpUpdater() {
        return NO_OP_UPDATER;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }

        return keyBytes;
    }

    public Object getValue() {
        return value;
    }

    public static Option2 ofKey(String key) {
        // The default value is null, so Options.get returns null for this option while it is
        // unset.
        return new Option2(key, null, noOpUpdater());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option2) {
            // Only keys are compared: two options with the same key but different defaults or
            // updaters are equal.
            return key.equals(((Option2) o).key);
        }

        return false;
    }

    public void updateDiskCacheKey(Object value, MessageDigest arg4) {
        // Passes the cached key bytes, the caller's value rather than this option's default, and
        // the digest to the updater.
        cacheKeyUpdater.update(this.getKeyBytes(), value, arg4);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + '\'' + '}';
    }
}
