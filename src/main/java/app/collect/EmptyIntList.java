/*
 * Shared empty IntList: EMPTY is its only instance because the constructor is private, every get
 * throws, and it equals any IntList whose size is 0.
 */
package app.collect;

/**
 * An IntList implementation for empty content
 */
class EmptyIntList implements IntList {
    static final EmptyIntList EMPTY = new EmptyIntList();

    private EmptyIntList() {
        // HIDES CONSTRUCTOR
    }
    @Override
    public boolean equals(Object o) {
        boolean equals = o == this;
        if (!equals && o instanceof IntList) {
            equals = ((IntList) o).size() == 0;
        }
        return equals;
    }

    @Override
    public int get(int index) {
        throw new IndexOutOfBoundsException("Empty int list");
    }

    @Override
    public int hashCode() {
        // A constant, since there are no elements to fold into the hash.
        return 1;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
