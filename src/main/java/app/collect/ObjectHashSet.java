/*
 * A hash set whose elements are matched by the key that config.hasher derives from each one. put
 * takes an element, while get and remove take a key and use its hashCode to find the slot. Each
 * table slot is null, a single element, or a chain of ChainNode links that ends in a bare element,
 * and new colliding elements are appended at the tail. insert reports each new ChainNode to grow,
 * which doubles the table once the node count passes threshold. Removals go through shrink, which
 * lowers size and halves the table when size drops below threshold.
 */
package app.collect;

import base.Bits;

import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A HashSet inner implementation.
 * <p>
 * Elements are looked up by the key the configured hasher derives from them.
 * Can be configured with a minimal capacity and a load factor.
 */
public class ObjectHashSet {

	/**
	 * Number of elements. incrementSize raises it on insert, and it is lowered only inside shrink,
	 * so each successful removal must call shrink exactly once.
	 */
	private int size;
	/** Number of chain nodes in the table */
	private int occupied;
	/**
	 * Set to capacity * loadFactor, truncated: for example, 16 slots at the default 0.25 give 4.
	 * grow compares occupied against it, and shrink compares size against it.
	 */
	private int threshold;

	private final Config config;

	/**
	 * Each slot holds null, one element, or a ChainNode, told apart by an exact getClass() check.
	 * Because ChainNode is private, no caller's element can be one.
	 */
	private Object[] table;

	public ObjectHashSet(Config config) {
		this.config = config;
		// 1 << Bits.log2(...) makes the starting length a power of two, so hash & (length - 1) can
		// pick a slot.
		int capacity = 1 << Bits.log2(config.minCapacity);
		this.table = new Object[capacity];
		setThreshold(capacity);
	}

	private void incrementSize() {
		size++;
	}

	private void grow() {
		// Called once per new ChainNode, so it both counts the node and resizes. Resizing is
		// driven by chain nodes, not by size, and stops at length 1 << 30, though the counting
		// continues.
		if (++occupied > threshold) {
			var oldTable = table;
			if (oldTable.length < 1 << 30) {
				int oldCapacity = oldTable.length;
				// Doubling adds one bit to the mask, so each entry of old slot i lands in slot i
				// or slot i + oldCapacity. For example, with 4 slots a hash of 5 moves from slot 1
				// to slot 5, while a hash of 1 stays in slot 1.
				int newCapacity = oldCapacity << 1;
				int newTableMask = newCapacity - 1;
				int newOccupied = 0;
				var newTable = new Object[newCapacity];
				for (int i = 0; i < oldCapacity; i++) {
					var e = oldTable[i];
					if (e == null) {
						// no element, skip
					} else if (e.getClass() == ChainNode.class) {
						ChainNode n = (ChainNode) e;
						int hi = i + oldCapacity;
						ChainNode loTail = null, loPrev = null;
						ChainNode hiTail = null, hiPrev = null;
						// split the chain between slot i and slot i + oldCapacity
						do {
							// Existing nodes are relinked, not copied. Each goes to the tail of
							// the lo chain (slot i) or the hi chain (slot i + oldCapacity) by its
							// stored hash, and loPrev/hiPrev remember the node before each tail.
							if ((n.hash & newTableMask) == i) {
								if (loTail == null) {
									newTable[i] = n;
								} else {
									loTail.next = n;
									loPrev = loTail;
								}
								loTail = n;
							} else {
								if (hiTail == null) {
									newTable[hi] = n;
								} else {
									hiTail.next = n;
									hiPrev = hiTail;
								}
								hiTail = n;
							}
							newOccupied++;
							var nn = n.next;
							if (nn.getClass() == ChainNode.class) {
								n = (ChainNode) nn;
							} else {
								// The bare last element ends whichever side it hashes to. The
								// other side's tail node still points at stale links, so it is
								// swapped for its own element; that keeps every chain ending in an
								// element and removes one node from the count. Example with 4
								// slots: A(hash 1) -> B(hash 5) -> C(hash 1) becomes slot 1: A ->
								// C and slot 5: B alone, leaving newOccupied at 1.
								Object last = toElement(nn);
								if ((config.hasher.apply(last).hashCode() & newTableMask) == i) {
									if (loTail == null) {
										newTable[i] = last;
									} else {
										loTail.next = last;
									}
									if (hiTail != null) {
										// the other chain's last node is replaced by its element
										if (hiPrev == null) {
											newTable[hi] = hiTail.element;
										} else {
											hiPrev.next = hiTail.element;
										}
										newOccupied--;
									}
								} else {
									if (hiTail == null) {
										newTable[hi] = last;
									} else {
										hiTail.next = last;
									}
									if (loTail != null) {
										// the other chain's last node is replaced by its element
										if (loPrev == null) {
											newTable[i] = loTail.element;
										} else {
											loPrev.next = loTail.element;
										}
										newOccupied--;
									}
								}
								break;
							}
						} while (true);
					} else {
						// A single element needs no node; it is simply placed at its key's new
						// slot.
						newTable[config.hasher.apply(toElement(e)).hashCode() & newTableMask] = e;
					}
				}
				// occupied is taken from the rebuilt chains rather than kept, since splitting
				// chains can unwrap nodes.
				this.table = newTable;
				this.occupied = newOccupied;
				setThreshold(newCapacity);
			}
		}
	}

	private void setThreshold(int capacity) {
		threshold = (int) (capacity * config.loadFactor);
	}

	private Object toElement(Object v) {
		return v;
	}

	/**
	 * Looks for value's key in its slot. On a match it returns the stored element and, when
	 * replace is set, puts value in its place; otherwise it stores value and returns null. Only
	 * the empty-slot path skips grow, since it creates no node.
	 */
	private Object insert(Object value, boolean replace) {
		var t = table;
		var h = config.hasher.apply(value);
		int hc = h.hashCode();
		int ti = hc & (t.length - 1);
		var n = t[ti];
		if (n == null) {
			t[ti] = value;
			incrementSize();
			return null;
		}
		if (n.getClass() == ChainNode.class) {
			var nn = (ChainNode) n;
			do {
				// Nodes compare the stored hash first and only then the keys. The terminal element
				// has no stored hash, so its key is compared directly.
				if (nn.hash == hc && config.hasher.apply(toElement(nn.element)).equals(h)) {
					var old = nn.element;
					if (replace) {
						nn.element = value;
					}
					return toElement(old);
				}
				var nnn = nn.next;
				if (nnn.getClass() == ChainNode.class) {
					nn = (ChainNode) nnn;
				} else {
					var np = toElement(nnn);
					var nph = config.hasher.apply(np);
					if (nph.equals(h)) {
						if (replace) {
							// Replacing the terminal element only rewrites next, so the node count
							// is unchanged.
							nn.next = value;
						}
						return np;
					}
					// The old terminal element is wrapped in a node that carries its own key hash,
					// and value becomes the new terminal element.
					nn.next = new ChainNode(nph.hashCode(), nnn, value);
					incrementSize();
					grow();
					return null;
				}
			} while (true);
		}
		var np = toElement(n);
		var nph = config.hasher.apply(np);
		if (nph.equals(h)) {
			if (replace) {
				t[ti] = value;
			}
			return np;
		}
		// A single-element slot becomes a one-node chain: the existing element sits in the node
		// and value is its terminal element.
		var cn = new ChainNode(nph.hashCode(), n, value);
		t[ti] = cn;
		incrementSize();
		grow();
		return null;
	}

	/**
	 * Called once per removal. It decrements size, then, if size is below threshold and the length
	 * is above config.minCapacity, halves the table by folding each upper slot i onto slot i -
	 * newCapacity.
	 */
	private void shrink() {
		if (--size < threshold) {
			var oldTable = table;
			int oldCapacity = oldTable.length;
			if (oldCapacity > config.minCapacity) {
				int newCapacity = oldCapacity >> 1;
				var newTable = new Object[newCapacity];
				int o = this.occupied;
				// The lower half keeps its slots as they are, because halving drops only the top
				// mask bit and their entries still map to the same index.
				System.arraycopy(oldTable, 0, newTable, 0, newCapacity);
				for (var i = newCapacity; i < oldCapacity; i++) {
					var oe = oldTable[i];
					if (oe == null) {
						// no element, skip
					} else {
						int ni = i - newCapacity;
						var ne = newTable[ni];
						if (ne == null) {
							newTable[ni] = oe;
						} else if (ne.getClass() == ChainNode.class) {
							var nn = (ChainNode) ne;
							do {
								var np = nn.next;
								if (np.getClass() == ChainNode.class) {
									nn = (ChainNode) np;
								} else {
									Object n = toElement(np);
									// append the upper slot's content after the chain's last element
									nn.next = new ChainNode(config.hasher.apply(n).hashCode(), np, oe);
									break;
								}
							} while (true);
							o++;
						} else {
							// A lone lower element becomes a node pointing at the upper slot's
							// content, again adding one node.
							newTable[ni] = new ChainNode(config.hasher.apply(toElement(ne)).hashCode(), ne, oe);
							o++;
						}
					}
				}
				this.table = newTable;
				this.occupied = o;
				setThreshold(newCapacity);
			}
		}
	}

	private void decrementOccupied() {
		occupied--;
	}

	/**
	 * Returns the element in the lowest-indexed non-empty slot, or the head element if that slot
	 * holds a chain. Throws NoSuchElementException when the set is empty.
	 */
	public Object first() {
		for (var e : table) {
			if (e == null) {
				// do nothing
			} else if (e.getClass() == ChainNode.class) {
				return toElement(((ChainNode) e).element);
			} else {
				return toElement(e);
			}
		}
		throw new NoSuchElementException();
	}

	public void forEach(java.util.function.Consumer consumer) {
		for (var e : table) {
			if (e == null) {
				// do nothing
			} else if (e.getClass() == ChainNode.class) {
				var nn = (ChainNode) e;
				do {
					// Chain nodes are visited head to tail, and the terminal element last.
					consumer.accept(toElement(nn.element));
					var n = nn.next;
					if (n.getClass() == ChainNode.class) {
						nn = (ChainNode) n;
					} else {
						consumer.accept(toElement(n));
						break;
					}
				} while (true);
			} else {
				consumer.accept(toElement(e));
			}
		}
	}

	/**
	 * o is a key, not an element: its hashCode picks the slot, and it is compared with
	 * config.hasher applied to the stored elements. Returns null when no element has that key.
	 */
	public Object get(Object o) {
		var t = table;
		int h = o.hashCode();
		var e = t[h & (t.length - 1)];
		if (e == null) {
			return null;
		} else if (e.getClass() == ChainNode.class) {
			var ee = (ChainNode) e;
			do {
				if (ee.hash == h && config.hasher.apply(toElement(ee.element)).equals(o)) {
					return toElement(ee.element);
				}
				var n = ee.next;
				if (n.getClass() == ChainNode.class) {
					ee = (ChainNode) n;
				} else {
					var np = toElement(n);
					return config.hasher.apply(np).equals(o)
					       ? np
					       : null;
				}
			} while (true);
		} else {
			var ne = toElement(e);
			return config.hasher.apply(ne).equals(o)
			       ? ne
			       : null;
		}
	}

	public Object put(Object v) {
		return insert(v, true);
	}

	/**
	 * As in get, o is a key. Each path that removes something calls shrink once, which is where
	 * size drops; occupied drops only when a ChainNode leaves the table.
	 */
	public Object remove(Object o) {
		var t = table;
		int h = o.hashCode();
		int ti = h & (t.length - 1);
		var e = t[ti];
		if (e == null) {
			return null;
		} else if (e.getClass() == ChainNode.class) {
			var ee = (ChainNode) e;
			if (ee.hash == h && config.hasher.apply(toElement(ee.element)).equals(o)) {
				// Unlinking the head leaves the rest of the chain, node or bare element, as the
				// slot's content.
				Object first = ee.next;
				t[ti] = first;
				decrementOccupied();
				shrink();
				return toElement(ee.element);
			} else if (ee.next.getClass() == ChainNode.class) {
				var curr = (ChainNode) ee.next;
				do {
					if (curr.hash == h && config.hasher.apply(toElement(curr.element)).equals(o)) {
						ee.next = curr.next;
						decrementOccupied();
						shrink();
						return toElement(curr.element);
					}
					var n = curr.next;
					if (n.getClass() != ChainNode.class) {
						Object last = toElement(n);
						if (config.hasher.apply(last).equals(o)) {
							// When the terminal element matches, its predecessor curr is replaced
							// by curr's element, so the chain still ends in a bare element.
							ee.next = curr.element;
							decrementOccupied();
							shrink();
							return last;
						}
						break;
					}
					ee = curr;
					curr = (ChainNode) n;
				} while (true);
			} else {
				var nn = toElement(ee.next);
				if (config.hasher.apply(nn).equals(o)) {
					// A one-node chain whose terminal element matches collapses to the node's
					// element alone.
					t[ti] = ee.element;
					decrementOccupied();
					shrink();
					return nn;
				}
			}
		} else {
			var ne = toElement(e);
			if (config.hasher.apply(ne).equals(o)) {
				// A lone element leaves no node behind, so only size changes, inside shrink.
				t[ti] = null;
				shrink();
				return ne;
			}
		}
		return null;
	}

	public int size() {
		return size;
	}

	/**
	 * Link of a slot's chain: {@code next} is either another node or the chain's last element.
	 */
	private static class ChainNode {

		/**
		 * Key hash of element. It lets lookups skip the key equals call on a hash mismatch, and
		 * lets grow split chains without re-hashing the nodes.
		 */
		final int hash;

		Object element;

		Object next;

		ChainNode(int h, Object element, Object next) {
			this.hash = h;
			this.element = element;
			this.next = next;
		}
	}

	public static class Config {

		/**
		 * Maps an element to the key used for hashing and equality. The key's hashCode must agree
		 * with its equals for lookups to find matches.
		 */
		final Function hasher;

		final int minCapacity;

		final float loadFactor;

		public Config(Function hasher) {
			// Defaults are a minimum capacity of 16 and a load factor of 0.25.
			this(hasher, 16, 0.25f);
		}

		public Config(Function hasher, int minCapacity) {
			this(hasher, minCapacity, 0.25f);
		}

		public Config(Function hasher, int minCapacity, float loadFactor) {
			this.hasher = hasher;
			this.minCapacity = minCapacity;
			this.loadFactor = loadFactor;
		}
	}
}
