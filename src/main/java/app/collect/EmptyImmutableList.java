/*
 * A single shared list with no elements that serves as both ImmutableList and java.util.List.
 * Size, get, the index searches, toArray and toString answer directly for zero elements. Mutators,
 * contains and the plain iterators are handed to ImmutableListSupport along with this list.
 * Streams come from the List defaults, which draw on spliterator() and so on the shared
 * EmptySpliterator, and listIterator(int) returns the shared EmptyIterator. equals and hashCode
 * follow the java.util.List rules, so this list equals any empty List.
 */
package app.collect;

import java.util.Collection;
import java.util.List;

import base.Checks;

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

/**
 * Empty, canonical instance.
 */
class EmptyImmutableList implements ImmutableList, List {

	/**
	 * The only instance: the constructor is private and empty() returns this object, so all
	 * callers share it.
	 */
	private final static EmptyImmutableList instance = new EmptyImmutableList();

	/**
	 * Shared zero-length result of toArray(); it has no slots, so no caller can write into it.
	 */
	private final static Object[] emptyArray = new Object[0];

	private EmptyImmutableList() {
	}

	// ImmutableList

	@Override
	public ImmutableList toImmutableList() {
		return ImmutableListSupport.toImmutableList(this);
	}

	@Override
	public void add(int index, Object element) {
		ImmutableListSupport.add(this, index, element);
	}

	@Override
	public boolean addAll(int index, Collection c) {
		return ImmutableListSupport.addAll(this, index, c);
	}

	@Override
	public ImmutableList subList(int fromIndex, int toIndex) {
		// Only the range 0..0 is valid on an empty list. Once Checks validates fromIndex and
		// toIndex against size 0, the sublist is this same instance.
		Checks.checkPositionIndexes(fromIndex, toIndex, 0);
		return this;
	}

	// Mutator methods

	@Override
	public boolean add(Object o) {
		return ImmutableListSupport.add(this, o);
	}

	@Override
	public boolean addAll(Collection c) {
		return ImmutableListSupport.addAll(this, c);
	}

	@Override
	public void clear() {
		ImmutableListSupport.clear(this);
	}

	// Query operations

	@Override
	public boolean contains(Object o) {
		return ImmutableListSupport.contains(this, o);
	}

	@Override
	public boolean containsAll(Collection c) {
		return ImmutableListSupport.containsAll(this, c);
	}

	@Override
	public boolean isEmpty() {
		return ImmutableListSupport.isEmpty(this);
	}

	// Iteration

	@Override
	public void forEach(Consumer action) {
		// With no elements the action is never run, but a null action is still rejected by Checks.
		Checks.requireNonNull(action, "Consumer");
	}

	@Override
	public Iterator iterator() {
		return ImmutableListSupport.iterator(this);
	}

	@Override
	public ImmutableList.ImmutableListIterator immutableIterator() {
		return ImmutableListSupport.immutableIterator(this);
	}

	@Override
	public ListIterator listIterator() {
		return ImmutableListSupport.listIterator(this);
	}

	@Override
	public ImmutableList.ImmutableListIterator immutableListIterator() {
		return ImmutableListSupport.immutableListIterator(this);
	}

	@Override
	public Stream parallelStream() {
		return parallelStreamJ();
	}

	@Override
	public java.util.stream.Stream parallelStreamJ() {
		// The List default builds the stream from spliterator(), here the EmptySpliterator, so the
		// stream yields nothing.
		return List.super.parallelStream();
	}

	@Override
	public boolean remove(Object o) {
		return ImmutableListSupport.remove(this, o);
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
	public boolean retainAll(Collection c) {
		return ImmutableListSupport.retainAll(this, c);
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public Spliterator spliterator() {
		return spliteratorJ();
	}

	@Override
	public java.util.Spliterator spliteratorJ() {
		return EmptySpliterator.empty();
	}

	@Override
	public Stream stream() {
		return streamJ();
	}

	@Override
	public java.util.stream.Stream streamJ() {
		return List.super.stream();
	}

	// Bulk operations

	@Override
	public Object[] toArray() {
		return emptyArray;
	}

	@Override
	public Object[] toArray(Object[] array) {
		Checks.requireNonNull(array, "Array");
		// By the Collection.toArray(T[]) rule, an array longer than the list gets null right after
		// the last element, which for an empty list is index 0. The given array is returned
		// itself, since zero elements always fit.
		if (array.length > 0) {
			array[0] = null;
		}
		return array;
	}

	@Override
	public Object[] toArray(IntFunction generator) {
		// The default calls toArray(generator.apply(0)), which lands in toArray(Object[]) above
		// and returns that zero-length array unchanged.
		return List.super.toArray(generator);
	}

	// List

	@Override
	public Object get(int index) {
		// No index is valid on an empty list, so this throws whatever the index.
		throw new IndexOutOfBoundsException("Empty list");
	}

	@Override
	public int indexOf(Object o) {
		return -1;
	}

	@Override
	public int lastIndexOf(Object o) {
		return -1;
	}

	@Override
	public ImmutableList.ImmutableListIterator listIterator(int index) {
		// Only position 0 is valid for an empty list; Checks handles other values before the
		// shared EmptyIterator is returned.
		Checks.checkPositionIndex(index, 0);
		return EmptyIterator.empty();
	}

	@Override
	public Object remove(int index) {
		return ImmutableListSupport.remove(this, index);
	}

	@Override
	public void replaceAll(UnaryOperator operator) {
		ImmutableListSupport.replaceAll(this, operator);
	}

	@Override
	public Object set(int index, Object element) {
		return ImmutableListSupport.set(this, index, element);
	}

	@Override
	public void sort(Comparator comparator) {
		ImmutableListSupport.sort(this, comparator);
	}

	@Override
	public String toString() {
		return "[]";
	}

	// Comparision and hashing

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Any java.util.List of size 0 counts as equal, whatever its class, as List.equals
		// requires; an object that is not a List never does.
		if (!(o instanceof java.util.List)) {
			return false;
		}
		java.util.List l2 = (java.util.List) o;
		return l2.size() == 0;
	}

	@Override
	public int hashCode() {
		// List.hashCode starts from 1 and folds in each element, so an empty list hashes to 1, the
		// same as other empty Lists.
		return 1;
	}

	/**
	 * Returns the canonical, empty instance.
	 *
	 * @return the instance
	 */
	static ImmutableList empty() {
		return instance;
	}

	/**
	 * Immutable empty list iterator.
	 */
	private static class EmptyIterator implements ImmutableListIterator, java.util.Iterator {

		/**
		 * Shared by every listIterator(int) call on the empty list. It keeps no cursor state, so
		 * one object serves all callers.
		 */
		private final static EmptyIterator instance = new EmptyIterator();

		private EmptyIterator() {
		}

		// ListIterator and Iterator

		@Override
		public void add(Object element) {
			// Structural changes go to ImmutableListIterators, whose helpers throw
			// UnsupportedOperationException.
			ImmutableListIterators.unsupportedAdd(this, element);
		}

		@Override
		public void forEachRemaining(Consumer action) {
			Checks.requireNonNull(action, "Consumer");
		}

		@Override
		public boolean hasNext() {
			return false;
		}

		@Override
		public boolean hasPrevious() {
			return false;
		}

		@Override
		public Object next() {
			throw new NoSuchElementException();
		}

		@Override
		public int nextIndex() {
			// With no elements the cursor sits at 0, so nextIndex is 0 and previousIndex is -1, as
			// ListIterator defines for the start of a list.
			return 0;
		}

		@Override
		public Object previous() {
			throw new NoSuchElementException();
		}

		@Override
		public int previousIndex() {
			return -1;
		}

		@Override
		public void remove() {
			ImmutableListIterators.unsupportedRemove(this);
		}

		@Override
		public void set(Object element) {
			ImmutableListIterators.unsupportedSet(this, element);
		}

		/**
		 * Returns the singleton instance.
		 *
		 * @return the instance
		 */
		static ImmutableListIterator empty() {
			return instance;
		}
	}

	/**
	 * Immutable, empty spliterator.
	 */
	private static class EmptySpliterator implements java.util.Spliterator {

		private final static EmptySpliterator instance = new EmptySpliterator();

		private EmptySpliterator() {
		}

		// Spliterator

		@Override
		public int characteristics() {
			// Each flag holds trivially for zero elements. SIZED and SUBSIZED with a size of 0 let
			// stream code know the exact count without traversing.
			return java.util.Spliterator.IMMUTABLE | java.util.Spliterator.SIZED | java.util.Spliterator.SUBSIZED | java.util.Spliterator.ORDERED
					| java.util.Spliterator.DISTINCT | java.util.Spliterator.NONNULL;
		}

		@Override
		public long estimateSize() {
			return 0;
		}

		@Override
		public void forEachRemaining(Consumer action) {
			Checks.requireNonNull(action, "Consumer");
		}

		@Override
		public long getExactSizeIfKnown() {
			return 0;
		}

		@Override
		public boolean tryAdvance(Consumer action) {
			// The action is checked for null but never run, and false reports that no element
			// remains.
			Checks.requireNonNull(action, "Consumer");
			return false;
		}

		@Override
		public java.util.Spliterator trySplit() {
			// null means this spliterator cannot be split, which is the only answer for an empty
			// source.
			return null;
		}

		/**
		 * Returns the singleton instance.
		 *
		 * @return the instance
		 */
		static java.util.Spliterator empty() {
			return instance;
		}
	}
}
