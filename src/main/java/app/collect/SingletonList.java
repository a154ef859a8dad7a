/*
 * Immutable List holding exactly one element, answering every query from that single field without
 * any array. Mutating List methods and the no-argument iterator and listIterator are delegated to
 * ImmutableListSupport. listIterator(int) and spliterator use the private SingletonIterator and
 * SingletonSpliterator, which track only whether the element has been passed yet. The create and
 * of factories reject a null element before construction, and equals, hashCode and indexOf call
 * the element directly.
 */
package app.collect;

import java.util.Collection;
import java.util.List;

import app.util.Checks;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

class SingletonList implements ImmutableList, List {
    private final Object element;

    SingletonList(Object element) {
        this.element = element;
    }

    /**
     * position is 0 before the element and 1 after it, so it serves directly as nextIndex and as
     * previousIndex plus one; next moves it from 0 to 1 and previous moves it back.
     */
    private class SingletonIterator implements ImmutableListIterator, java.util.Iterator {
        private int position;

        SingletonIterator(int position) {
            this.position = position;
        }

        @Override
        public void add(Object o) {
            ImmutableListIterators.unsupportedAdd(this, o);
        }

        @Override
        public void forEachRemaining(Consumer consumer) {
            Checks.checkNotNull(consumer, "Consumer");
            // At most one element remains, so a single hasNext check replaces a loop.
            if (hasNext())
                consumer.accept(next());
        }

        @Override
        public boolean hasNext() {
            return position == 0;
        }

        @Override
        public boolean hasPrevious() {
            return position == 1;
        }

        @Override
        public Object next() {
            if (!hasNext())
                throw new NoSuchElementException();
            position = 1;
            return element;
        }

        @Override
        public int nextIndex() {
            return position;
        }

        @Override
        public Object previous() {
            if (!hasPrevious())
                throw new NoSuchElementException();
            position = 0;
            return element;
        }

        @Override
        public int previousIndex() {
            return position - 1;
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

    /**
     * remaining is 1 until the element has been handed to a consumer and 0 afterwards, serving as
     * both the estimate and the exact size.
     */
    private class SingletonSpliterator implements java.util.Spliterator {
        private int remaining;

        SingletonSpliterator() {
            remaining = 1;
        }

        @Override
        public int characteristics() {
            return Spliterator.DISTINCT | Spliterator.IMMUTABLE | Spliterator.NONNULL
                    | Spliterator.ORDERED | Spliterator.SIZED | Spliterator.SUBSIZED;
        }

        @Override
        public long estimateSize() {
            return remaining;
        }

        @Override
        public void forEachRemaining(Consumer consumer) {
            Checks.checkNotNull(consumer, "Consumer");
            tryAdvance(consumer);
        }

        @Override
        public long getExactSizeIfKnown() {
            return remaining;
        }

        @Override
        public boolean tryAdvance(Consumer action) {
            Checks.checkNotNull(action, "Consumer");
            boolean found = remaining == 1;
            if (found) {
                action.accept(element);
                remaining = 0;
            }
            return found;
        }

        @Override
        public java.util.Spliterator trySplit() {
            // A single element cannot be split, so null tells the stream framework to process it
            // without splitting.
            return null;
        }

    }

    static ImmutableList create(Object e, String elementName) {
        // Runs the element null check, given elementName and position 0, before building the list.
        return new SingletonList(Checks.checkElementNotNull(e, elementName, 0));
    }

    static ImmutableList of(Object e) {
        // Uses the fixed name "Immutable list" for the null check.
        return create(e, "Immutable list");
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
        // Valid ranges on a one-element list are (0,0), (0,1) and (1,1); an empty range gives the
        // shared empty list and (0,1) returns this.
        Checks.checkPositionIndexes(fromIndex, toIndex, 1);
        return toIndex == fromIndex ? ImmutableListSupport.empty() : this;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = true;
        if (o != this) {
            equals = false;
            if (o instanceof java.util.List) {
                java.util.List lst = (java.util.List) o;
                // Matches any List of size 1 whose only element equals this one, whatever its
                // implementation.
                equals = lst.size() == 1 && element.equals(lst.get(0));
            }
        }
        return equals;
    }

    @Override
    public void forEach(Consumer action) {
        Checks.checkNotNull(action, "Consumer");
        action.accept(element);
    }

    @Override
    public Object get(int index) {
        Checks.checkElementIndex(index, 1);
        return element;
    }

    @Override
    public int hashCode() {
        // Equals the List hashCode formula for one element: 31 * 1 + element.hashCode().
        return 31 + element.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        // A null query goes to element.equals, which under the equals contract yields false,
        // giving -1.
        return element.equals(o) ? 0 : -1;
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
        // With one element the first and last occurrence are the same.
        return indexOf(o);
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
        return 1;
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
        return new SingletonSpliterator();
    }

    @Override
    public java.util.stream.Stream stream_2() {
        return List.super.stream();
    }

    @Override
    public Object[] toArray() {
        return new Object[]{element};
    }

    @Override
    public Object[] toArray(Object[] a) {
        Checks.checkNotNull(a, "Array");
        // Same toArray(T[]) contract as for longer lists: a zero-length array is replaced by a new
        // one-slot array of its component type, and a longer one gets null at slot 1 after the
        // element.
        if (a.length < 1) {
            a = (Object[]) Array.newInstance(
                    a.getClass().getComponentType(), 1);
        } else if (a.length > 1){
            a[1] = null;
        }
        a[0] = element;
        return a;
    }

    @Override
    public String toString() {
        return "[" + element + "]";
    }

    @Override
    public ImmutableListIterator listIterator(int index) {
        // Only 0 and 1 are valid start positions; 1 gives an iterator already past the element.
        return new SingletonIterator(Checks.checkPositionIndex(index, 1));
    }


    @Override
    public ImmutableList trimmedCopy() {
        return ImmutableListSupport.trimmedCopyOf(this);
    }


}
