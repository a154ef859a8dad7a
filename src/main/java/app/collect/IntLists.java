package app.collect;

/**
 * Support for retrieving {@link IntList IntLists}.
 *
 * @see IntList
 */
public abstract class IntLists {

	/**
	 * Creates a new {@link IntList.IntListBuilder IntListBuilder}.
	 *
	 * @return the builder
	 */
	public static IntList.IntListBuilder builder() {
		// Every call returns a fresh builder with no values.
		return new IntList.IntListBuilder();
	}

	/**
	 * Returns an empty list.
	 *
	 * @return the empty list.
	 */
	public static IntList empty() {
		// This is the shared instance that build() also returns when no values were added.
		return EmptyIntList.EMPTY;
	}
}
