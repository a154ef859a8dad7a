/*
 * Set of Option2 keys mapped to values, used as a cache Key. Lookups fall back to each option's
 * default. The disk cache key is built by letting each stored option write itself into the digest,
 * in the map's order.
 */
package app.options;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    /**
     * CachedHashCodeArrayMap keeps its hash code cached, which helps because Options are hashed as
     * cache keys.
     */
    private final androidx.collection.SimpleArrayMap values = new CachedHashCodeArrayMap();

    private static void updateEntry(Option2 option, Object value,
                                    MessageDigest messageDigest) {
        option.updateDiskCacheKey(value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        // Iterates by index in the map's internal order; only explicitly set options contribute,
        // never defaults.
        while (i < values.size()) {
            Options.updateEntry((Option2) values.keyAt(i), values.valueAt(i), messageDigest);
            ++i;
        }
    }

    public Object get(Option2 option) {
        // Checks containsKey rather than null, so an option explicitly set to null returns null,
        // not its default.
        return values.containsKey(option) ? values.get(option) : option.getValue();
    }

    public void putAll(Options arg2) {
        // Entries from the other set overwrite entries here that have the same key.
        values.putAll(arg2.values);
    }

    public Options set(Option2 option, Object value) {
        values.put(option, value);
        // Returns this so calls can be chained.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            return values.equals(((Options) o).values);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
