/*
 * An IntList holding exactly one int, with equality and hashing that line up with other IntList
 * classes.
 */
package app.collect;

import base.Checks;

class SingletonIntList implements IntList {

    private final int value;

    SingletonIntList(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntList)) {
            return false;
        }
        IntList l2 = (IntList) o;
        // Equal to any IntList of size 1 whose only value matches, whatever its class.
        return l2.size() == 1 && value == l2.get(0);
    }

    @Override
    public int get(int index) {
        Checks.checkElementIndex(index, 1);
        return value;
    }

    @Override
    public int hashCode() {
        // 31 + value equals Arrays.hashCode of a one-element array, so it matches ArrayIntList's
        // hash for the same single value.
        return 31 + value;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public String toString() {
        return "[" + value + "]";
    }
}
