/*
 * Shared failure helpers for iterators of immutable lists. Each one throws
 * UnsupportedOperationException without looking at its iterator or element arguments.
 */
package app.collect;

public abstract class ImmutableListIterators {

	public static void unsupportedAdd(ImmutableList.ImmutableListIterator iterator, Object element) {
		throw new UnsupportedOperationException();
	}

	public static void unsupportedRemove(ImmutableList.ImmutableListIterator iterator) {
		throw new UnsupportedOperationException();
	}

	public static void unsupportedSet(ImmutableList.ImmutableListIterator iterator, Object element) {
		throw new UnsupportedOperationException();
	}
}
