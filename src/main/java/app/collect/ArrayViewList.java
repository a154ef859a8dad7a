/*
 * Exposes an Object array, or a contiguous range of it, as an immutable List without copying it.
 * Every element access goes through startIndex and endIndex, which are 0 and array.length here and
 * the stored bounds in the private subclass, so the same query, iteration and copy code serves
 * both whole arrays and sublist views. Mutating List methods and the no-argument iterator and
 * listIterator are delegated to ImmutableListSupport. listIterator(int) returns an
 * ArrayViewIterator that walks the shared array by absolute position. The of factory checks the
 * elements before wrapping, so equals, hashCode and the search methods call methods on elements
 * directly.
 */
package app.collect;

import java.util.Collection;
import java.util.List;
import java.util.Spliterators;

import app.util.Checks;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

/**
 * List implementation backed by an Object[] array.
 */
class ArrayViewList implements ImmutableList, List {
    /**
     * Shared with every sublist view made from it; only toArray, toArray(Object[]) and the
     * subclass trimmedCopy copy out of it.
     */
    private final Object[] array;

    ArrayViewList(Object[] array) {
        this.array = array;
    }

    /**
     * Passes the array and paramName to the element null check before wrapping, so a null element
     * is rejected before any list exists.
     */
    static ImmutableList of(Object[] array, String paramName) {
        return new ArrayViewList(Checks.checkElementsNotNull(array, paramName));
    }

    /**
     * Absolute bounds of the visible range: the view covers array[startIndex()] up to but
     * excluding array[endIndex()], and size and every index translation are derived from these
     * two.
     */
    int startIndex() {
        return 0;
    }
    
    int endIndex() {
        return array.length;
    }
    
    /**
     * View over array[from, to) that shares the parent's array; only the two bounds differ, which
     * is enough because every inherited method reads them through startIndex and endIndex.
     */
    private static class ArrayViewSubList extends ArrayViewList {
        private final int to;
        private final int from;

        ArrayViewSubList(Object[] array, int from, int to) {
            super(array);
            this.from = from;
            this.to = to;
        }

        /**
         * Copies just the visible range, so the result no longer refers to the larger backing
         * array.
         */
        @Override
        public ImmutableList trimmedCopy() {
            return new ArrayViewList(toArray());
        }

        @Override
        public int startIndex() {
            return from;
        }
        @Override
        public int endIndex() {
            return to;
        }
    }

    /**
     * cursor is an absolute array position, not a list index; nextIndex and previousIndex subtract
     * startIndex to report list positions, so for a view starting at 3 with cursor 5, nextIndex is
     * 2 and previousIndex is 1.
     */
    private class ArrayViewIterator implements ImmutableListIterator, java.util.Iterator {
        private int cursor;

        ArrayViewIterator(int cursor) {
            this.cursor = cursor;
        }

        @Override
        public void add(Object e) {
            ImmutableListIterators.unsupportedAdd(this, e);
        }

        @Override
        public void forEachRemaining(Consumer consumer) {
            Checks.checkNotNull(consumer, "Consumer");
            while (hasNext())
                consumer.accept(next());
        }

        @Override
        public boolean hasNext() {
            return cursor < endIndex();
        }

        @Override
        public boolean hasPrevious() {
            return  startIndex() < cursor;
        }

        @Override
        public Object next() {
            if (!hasNext())
                throw new NoSuchElementException();
            return array[cursor++];
        }

        @Override
        public int nextIndex() {
            return cursor - startIndex();
        }

        @Override
        public Object previous() {
            if (!hasPrevious())
                throw new NoSuchElementException();
            return array[--cursor];
        }

        @Override
        public int previousIndex() {
            return cursor - 1 - startIndex();
        }

        @Override
        public void remove() {
            ImmutableListIterators.unsupportedRemove(this);
        }

        @Override
        public void set(Object e) {
            ImmutableListIterators.unsupportedSet(this, e);
        }

    }

    @Override
    public boolean add(Object e) {
        return ImmutableListSupport.add(this, e);
    }

    @Override
    public void add(int index, Object element) {
        ImmutableListSupport.addAt(this, index, element);
    }

    @Override
    public boolean addAll(Collection c) {
        return ImmutableListSupport.addAll(this, c);
    }

    @Override
    public boolean addAll(int index, Collection c) {
        return ImmutableListSupport.addAllAt(this, index, c);
    }

    @Override
    public void clear() {
        ImmutableListSupport.clear(this);
    }

    @Override
    public boolean contains(Object o) {
        return ImmutableListSupport.contains(this, o);
    }

    @Override
    public boolean containsAll(Collection c) {
        return ImmutableListSupport.containsAll(this, c);
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        int size = size();
        Checks.checkPositionIndexes(fromIndex, toIndex, size);
        int start = startIndex();
        int length = toIndex - fromIndex;
        // Indexes are relative to this view and are shifted by startIndex into the shared array.
        // Length 0 gives the shared empty list, length 1 a SingletonList, a full-length request
        // returns this, and any other range gets a new view without copying; on a view starting at
        // 4, subList(1, 3) covers array[5..7).
        if (length != 0) {
            if (length != 1) {
                return length == size ? this : new ArrayViewSubList(array, fromIndex + start, start + toIndex);
            }
            return new SingletonList(array[start + fromIndex]);
        }
        return EmptyList.instance();
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = o == this;
        if (!equal) {
            if (o instanceof java.util.List) {
                java.util.List that = (java.util.List) o;
                int size = endIndex() - startIndex();
                // Sizes must match before any element is compared.
                if (that.size() == size) {
                    int index = startIndex();
                    int end = endIndex();
                    // RandomAccess lists are read with get at the list index (index - start);
                    // other lists are walked with their own iterator while index advances through
                    // the array in step.
                    if (that instanceof RandomAccess) {
                        equal = true;
                        for (int start = index; equal && index < end; ++index)
                            equal = array[index].equals(that.get(index - start));
                    } else {
                        equal = true;
                        for (Object obj : that)
                            if (!(equal = array[index++].equals(obj)))
                                break;
                    }
                }
            }
        }
        return equal;
    }

    @Override
    public void forEach(Consumer action) {
        Checks.checkNotNull(action, "Consumer");
        for (int index = startIndex(), end = endIndex(); index < end; ++index)
            action.accept(array[index]);
    }

    @Override
    public Object get(int index) {
        return array[startIndex() + Checks.checkElementIndex(index,size())];
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Same 31-based polynomial that the java.util.List hashCode contract specifies, so equal
        // lists of other List types hash alike.
        for (int index = startIndex(), end = endIndex(); index < end; ++index)
            hash = 31 * hash + array[index].hashCode();
        return hash;
    }

    @Override
    public int indexOf(Object o) {
        int pos = -1;
        // A null query returns -1 without scanning; a hit is converted from its array index to a
        // list index by subtracting startIndex.
        if (o != null) {
            int index = startIndex();
            for (int end = endIndex(); index < end; ++index) {
                if (o.equals(array[index])) {
                    pos = index - startIndex();
                    break;
                }
            }
        }
        return pos;
    }

    @Override
    public boolean isEmpty() {
        return ImmutableListSupport.isEmpty(this);
    }

    @Override
    public ImmutableListIterator iterator_2() {
        return ImmutableListSupport.immutableIterator(this);
    }

    @Override
    public int lastIndexOf(Object o) {
        int pos = -1;
        if (o != null) {
            int start = startIndex();
            // Scans backwards from the last visible slot, so the first match found is the last
            // occurrence.
            for (int index = endIndex() - 1; start <= index; --index)
                if (o.equals(array[index])) {
                    pos = index - start;
                    break;
                }
        }
        return pos;
    }

    @Override
    public ImmutableListIterator listIterator_2() {
        return ImmutableListSupport.immutableListIterator(this);
    }

    @Override
    public Stream parallelStream() {
        return parallelStream_2();
    }

    @Override
    public Object remove(int index) {
        return ImmutableListSupport.removeAt(this, index);
    }

    @Override
    public boolean removeAll(Collection c) {
        return ImmutableListSupport.removeAll(this, c);
    }

    @Override
    public boolean removeIf(Predicate filter) {
        return ImmutableListSupport.removeIf(this, filter);
    }

    @Override
    public void replaceAll(UnaryOperator operator) {
        ImmutableListSupport.replaceAll(this, operator);
    }

    @Override
    public boolean retainAll(Collection c) {
        return ImmutableListSupport.retainAll(this, c);
    }

    @Override
    public Object set(int index, Object element) {
        return ImmutableListSupport.set(this, index, element);
    }

    @Override
    public int size() {
        return endIndex() - startIndex();
    }

    @Override
    public void sort(Comparator c) {
        ImmutableListSupport.sort(this, c);
    }

    @Override
    public Spliterator spliterator() {
        return spliterator_2();
    }

    @Override
    public Stream stream() {
        return stream_2();
    }

    @Override
    public Object[] toArray(IntFunction generator) {
        return List.super.toArray(generator);
    }

    @Override
    public Iterator iterator() {
        return ImmutableListSupport.iterator(this);
    }

    @Override
    public ListIterator listIterator() {
        return ImmutableListSupport.listIterator(this);
    }

    @Override
    public java.util.stream.Stream parallelStream_2() {
        return List.super.parallelStream();
    }

    @Override
    public boolean remove(Object o) {
        return ImmutableListSupport.remove(this, o);
    }

    @Override
    public java.util.Spliterator spliterator_2() {
        // Spliterator limited to the visible range, with the IMMUTABLE, NONNULL and ORDERED flags.
        return Spliterators.spliterator(array, startIndex(), endIndex(),
                Spliterator.IMMUTABLE | Spliterator.NONNULL
                | Spliterator.ORDERED);
    }

    @Override
    public java.util.stream.Stream stream_2() {
        return List.super.stream();
    }

    @Override
    public Object[] toArray() {
        // Returns an independent array of exactly size() elements taken from the visible range.
        return Arrays.copyOfRange(array, startIndex(), endIndex());
    }

    @Override
    public Object[] toArray(Object[] a) {
        Checks.checkNotNull(a, "Array");
        int oSize = size();
        // Follows the List.toArray(T[]) contract: an array that is too small is replaced by a new
        // one of the same component type, and a larger one gets null just after the copied
        // elements; for size 3 and a 5-slot array, slots 0 to 2 are filled and slot 3 is set to
        // null.
        if (a.length < oSize) {
            a = (Object[]) Array
                    .newInstance(a.getClass().getComponentType(), oSize);
        } else if (a.length > oSize) {
            a[oSize] = null;
        }
        System.arraycopy(array, startIndex(), a, 0, oSize);
        return a;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        int index = startIndex();
        int end = endIndex();
        sb.append('[');
        // Appends an element before the end check, so the separator is written only between
        // elements, giving output such as [a, b, c].
        for ( ; ; ) {
            sb.append(array[index++]);
            if (index == end)
                break;
            sb.append(", ");
        }
        return sb.append(']').toString();
    }

    @Override
    public ImmutableListIterator listIterator(int index) {
        // Translates the list position into an absolute cursor; position size() is accepted and
        // starts the iterator past the last element.
        return new ArrayViewIterator(startIndex() + Checks.checkPositionIndex(index, size()));
    }

    @Override
    public ImmutableList trimmedCopy() {
        return ImmutableListSupport.trimmedCopyOf(this);
    }

}
