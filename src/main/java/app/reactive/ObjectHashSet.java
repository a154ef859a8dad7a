/*
 * Keeps a set of distinct objects in one power-of-two array using linear probing: add and remove
 * hash the object, mask the hash to a start slot, then step forward one slot at a time, wrapping
 * at the end, until they find an equal object or an empty slot. The fields table, mask, size and
 * threshold are shared by every method. add grows the array through rehash once size reaches
 * threshold, and remove closes the gap it leaves through removeAt, so later probes are not cut
 * short by a hole. A null argument fails at its hashCode call.
 */
package app.reactive;

/**
 * Open-addressing hash set with linear probing.
 */
public final class ObjectHashSet {
    Object[] table;
    int size;
    final float loadFactor;
    /**
     * Set to table length minus one by the constructor and by rehash, so hash & mask yields a
     * valid slot index because the length is a power of two.
     */
    int mask;
    int threshold;
    /**
     * Multiplies to mix the bits, then folds the upper 16 bits into the lower ones so that masking
     * to a small table still depends on the whole hash code.
     */
    static int hash(int h) {
        h *= 0x9E3779B9;
        return h ^ (h >>> 16);
    }

    public ObjectHashSet() {
        this(16, 0.75f);
    }

    public ObjectHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        int c = HashUtils.tableSizeFor(initialCapacity);
        mask = c - 1;
        // With the defaults, 16 slots give mask 15 and threshold (int)(0.75 * 16) = 12; an initial
        // capacity of 10 rounds up to 16 as well.
        this.threshold = (int)(loadFactor * c);
        table = new Object[c];
    }

    public boolean add(Object o) {
        Object[] t = table;
        int m = mask;
        int idx = hash(o.hashCode()) & m;
        Object key = t[idx];

        if (key != null) {
            if (key.equals(o)) {
                return false;
            }
            for (; ;) {
                idx = (idx + 1) & m;
                key = t[idx];
                if (key == null) {
                    break;
                }
                if (key.equals(o)) {
                    return false;
                }
            }
        }

        t[idx] = o;
        // Growing at threshold keeps empty slots in the array when loadFactor is below 1, which
        // the probe loops need in order to end; with the defaults, the 12th add doubles the array
        // to 32 slots with threshold 24.
        if (++size >= threshold) {
            rehash();
        }
        return true;
    }

    public Object[] getTable() {
        return table;
    }

    void rehash() {
        Object[] t = table;
        int l = t.length;
        int newCapacity = l << 1;
        int m = newCapacity - 1;

        Object[] u = new Object[newCapacity];
        int s = size;
        // Walks the old array from the top down, skipping empty slots, until exactly size entries
        // have been re-placed by the same hash and linear-probe rule.
        while (s-- != 0) {
            Object key;
            do {
                key = t[--l];
            } while (key == null);

            int idx = hash(key.hashCode()) & m;
            if (u[idx] != null) {
                for (; ;) {
                    idx = (idx + 1) & m;
                    if (u[idx] == null) {
                        break;
                    }
                }
            }

            u[idx] = t[l];
        }
        mask = m;
        threshold = (int)(newCapacity * loadFactor);
        table = u;
    }

    public boolean remove(Object o) {
        Object[] t = table;
        int m = mask;
        int idx = hash(o.hashCode()) & m;
        Object key = t[idx];
        if (key == null) {
            return false;
        } else if (key.equals(o)) {
            return removeAt(idx, t, m);
        }

        for (; ;) {
            idx = (idx + 1) & m;
            key = t[idx];
            if (key == null) {
                return false;
            } else if (key.equals(o)) {
                return removeAt(idx, t, m);
            }
        }
    }

    // Clears the slot and shifts following entries of the probe chain back into it.
    boolean removeAt(int idx, Object[] t, int m) {
        size--;
        for (; ;) {
            int last = idx;
            Object key;
            for (; ; ) {
                idx = (idx + 1) & m;
                key = t[idx];
                if (key == null) {
                    t[last] = null;
                    return true;
                }

                // s is the key's home slot; the key may move back into the gap at last only if s
                // does not lie cyclically in (last, idx], since otherwise it would sit before its
                // home slot. Example with mask 7: A home 2 at slot 2, B home 2 at slot 3; removing
                // A moves B into slot 2.
                int s = hash(key.hashCode()) & m;
                if (last <= idx) {
                    if (last >= s || s > idx) {
                        break;
                    }
                } else {
                    if (last >= s && s > idx) {
                        break;
                    }
                }
            }
            // The moved key's old slot becomes the new gap, and the scan continues from there
            // until an empty slot is reached and the last gap is cleared.
            t[last] = key;
        }
    }
}
