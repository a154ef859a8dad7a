/*
 * Holds the list's ints in the array it is given, and answers get, size, hashCode and toString
 * from that array. equals compares it value by value with any IntList.
 */
package app.collect;

import base.Checks;

import java.util.Arrays;

class ArrayIntList implements IntList {

    /**
     * Stored as passed, not copied. IntListBuilder hands over its own array when that array is
     * exactly full.
     */
    private final int[] values;

    ArrayIntList(int... values) {
        this.values = values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntList)) {
            return false;
        }
        // Fast path: two array-backed lists compare their arrays directly. Other IntList classes
        // fall through to the size check and the per-index get loop.
        if (o instanceof ArrayIntList) {
            ArrayIntList l2 = (ArrayIntList) o;
            return Arrays.equals(values, l2.values);
        }
        IntList l2 = (IntList) o;
        if (values.length != l2.size()) {
            return false;
        }
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            if (value != l2.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int get(int index) {
        return values[Checks.checkElementIndex(index, values.length)];
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode of a one-element array is 31 + value, the same as
        // SingletonIntList.hashCode, so equal one-element lists hash alike.
        return Arrays.hashCode(values);
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }
}
