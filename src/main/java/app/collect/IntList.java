package app.collect;

import java.util.Arrays;

/**
 * An {@code int} list.
 *
 * @see IntLists
 */
public interface IntList {

	int get(int index);

	int size();

	/**
	 * Builder to create {@link IntList IntList} instances from {@code int} values.
	 * <p>
	 * If no values have been added, the returned list will be empty.
	 * <p>
	 * If only one value has been added, the returned list will be a singleton.
	 * <p>
	 * If two or more values have been added, the returned list will wrap them inside an array.
	 * <p>
	 * <b>This implementation is not thread-safe</b>.
	 */
	class IntListBuilder {

		/** Used to store the first value added */
		private int first;
		/** Used to store all values added */
		private int[] values;
		/** Number of values added */
		private int size;

		IntListBuilder() {
		}

		/**
		 * Returns the grown capacity.
		 * <p>
		 * This implementation just adds 1/2, which is basically half more.
		 *
		 * ex.:
		 * <ul>
		 * <li>2 will become 3
		 * <li>3 will become 4.5, and stored as 4
		 * <li>5 will become 7.5, and stored as 7
		 * <li>7 will become 10.5, and stored as 10
		 * <li>etc.
		 * </ul>
		 *
		 * @param oldCapacity the old capacity
		 *
		 * @return the grown capacity
		 */
		private int growCapacity(int oldCapacity) {
			// The array starts at 4 here, so capacity grows 4, 6, 9, 13. A capacity of 1 would not
			// grow at all.
			return oldCapacity + (oldCapacity >> 1);
		}

		/**
		 * Adds the given {@code value} and increases the builder's size.
		 *
		 * @param value the value to be added
		 *
		 * @return this, to allow chained calls
		 */
		public IntListBuilder add(int value) {

			// The first value goes into a field with no allocation, so a single-value list never
			// needs an array.
			if (size == 0) {
				first = value;
				size = 1;
			} else {
				// auto-grow
				if (values == null) {
					// The second add allocates room for 4 values.
					values = new int[4];
				} else if (size == values.length) {
					// grow
					values = Arrays.copyOf(values, growCapacity(values.length));
				}
				// transfer first
				if (size == 1) {
					// On the second add, the first value is copied into slot 0 so the array holds
					// every value in order.
					values[0] = first;
				}
				// add it
				values[size++] = value;
			}

			return this;
		}

		/**
		 * Builds an {@link IntList IntList} instance.
		 *
		 * @return the list
		 */
		public IntList build() {

			if (size == 0) {
				return EmptyIntList.EMPTY;
			}
			if (size == 1) {
				return new SingletonIntList(first);
			}
			// An exactly filled array is wrapped as is. Otherwise it is trimmed, e.g. 5 values in
			// a capacity-6 array become a 5-element copy.
			if (values.length == size) {
				return new ArrayIntList(values);
			}
			return new ArrayIntList(Arrays.copyOfRange(values, 0, size));
		}
	}
}
