package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A queue implementation optimized for memory allocation and iteration.
 * Iteration allocates nothing on the heap.
 */
public class ChunkedQueue implements Iterable {
    /**
     * Capacity of each chunk; offer creates the first chunk only on the second element.
     */
    private final int capacity;
    private int readIndex;
    private int writeIndex;
    private int count;
    /**
     * Holds the only element while the queue has exactly one; the next offer moves it into a chunk
     * first.
     */
    private Object pending;
    /**
     * A slot holding an Object[] links to the next chunk and a null slot is empty, so elements
     * must be non-null and not of class Object[].
     */
    private Object[] readBlock;
    private Object[] writeBlock;

    /**
     * Constructor providing the queue's chunk capacity.
     * @param capacity the capacity of each data chunk
     */
    public ChunkedQueue(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Adds the specified object to the read-write block.
     * Allocates a new read-write block if needed.
     * @param obj the object to add
     */
    private void addToBlock(Object obj) {
        Object[] block = writeBlock;
        int index = writeIndex;
        int cap = capacity;
        // The chunk is full when the writer reached its end, or caught up with the reader in the
        // shared chunk.
        if (index == cap
            || block == readBlock && block[index] != null) {
            // With fewer than cap elements no new chunk is made and writing wraps to slot 0.
            if (count < cap) {
                // There was no overflow; not expanding
                index = 0;
            } else {
                // Overflow; uncouple a read-write block by copying
                // the write block's last element to the new read-write block.
                Object[] newBlock = new Object[cap];
                // The last slot becomes the link to the new chunk, and its element moves to slot 0
                // there. With capacity 4 holding a, b, c, d, offering e gives [a, b, c, link] then
                // [d, e, ...] with writeIndex 2.
                index -= 1;
                Object obj2 = block[index];
                block[index] = newBlock;
                newBlock[0] = obj2;
                writeBlock = block = newBlock;
                index = 1;
            }
        }
        block[index] = obj;
        writeIndex = index + 1;
        ++count;
    }

    /**
     * Returns a new iterator for this queue. Iteration doesn't allocate.
     * The iterator initially lists the queue elements.
     *
     * @see ChunkedQueueIterator
     * @return a new iterator over this queue's elements.
     */
    @Override
    public ChunkedQueueIterator iterator() {
        return new ChunkedQueueIterator();
    }

    /**
     * Adds the specified object.
     * Allocates a block as needed.
     * @param obj the object to enqueue
     */
    public void offer(Object obj) {
        int cnt = count;
        if (cnt == 0) {
            count = 1;
            pending = obj;
            return;
        } else if (cnt == 1) {
            // Now 2 elements, need blocks, write the pending object first
            if (writeBlock == null)
                writeBlock = readBlock = new Object[capacity];
            Object obj2 = pending;
            if (obj2 != null) {
                // Reset because addToBlock counts the pending element again; count ends at 2 after
                // both adds.
                count = 0;
                pending = null;
                addToBlock(obj2);
            }
        }
        addToBlock(obj);
    }

    /**
     * Tells whether the queue has no elements.
     * @return {@code true} if the queue is empty.
     */
    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * Returns, and removes, the head of the queue.
     * @return the oldest item added,
     * or {@code null} if there was none
     */
    public Object poll() {
        Object obj = pending;
        if (obj != null) {
            count = 0;
            pending = null;
            return obj;
        }
        Object[] block = readBlock;
        if (block == null)
            return null;
        int index = readIndex;
        obj = block[index];
        // A null slot means the reader caught up with the writer.
        if (obj == null)
            return null;
        block[index] = null;
        ++index;
        // A link: continue in the next chunk, whose slot 0 holds the element moved there on
        // overflow.
        if (obj.getClass() == Object[].class) {
            block = (Object[]) obj;
            obj = block[0];
            block[0] = null;
            readBlock = block;
            index = 1;
        } else if (index == capacity) {
            index = 0;
        }
        --count;
        readIndex = index;
        return obj;
    }

    /**
     * Returns the number of elements in the queue.
     * @return the number of elements in the queue.
     */
    public int size() {
        return count;
    }

    /**
     * {@code ChunkedQueueIterator} traverses a queue's elements from head to tail.
     *
     * @see ChunkedQueue#iterator()
     *
     */
    public class ChunkedQueueIterator implements Iterator {
        private Object[] block;
        private int index;
        private int produced;

        /**
         * Creates a new iterator initialized with the current state
         * of the queue.
         */
        ChunkedQueueIterator() {
            reset();
        }

        /**
         * Returns the number of elements iterated over since the latest
         * reset, or creation.
         *
         * @return the number of elements iterated over.
         */
        public int consumed() {
            return produced;
        }

        /**
         * Resets this iterator, so that it reflects the current state of the queue.
         */
        public void reset() {
            block = readBlock;
            index = readIndex;
            produced = 0;
        }

        /**
         * Checks if the number of elements produced is less than the queue size.
         * @return {@code true} until the number of elements returned equals count.
         */
        @Override
        public boolean hasNext() {
            // Compares with the live count, not the count at reset.
            return produced < count;
        }

        /**
         * Returns the next element.
         *
         * @return the next element.
         * @throws NoSuchElementException if there was no pending element.
         */
        @Override
        public Object next() {
            Object obj = pending;
            if (obj != null) {
                // The pending element is the only one, so a second call finds nothing.
                if (0 < produced)
                    throw new NoSuchElementException();
                produced = 1;
                return obj;
            }
            Object[] blk = block;
            if (blk == null)
                throw new NoSuchElementException();
            int i = index;
            obj = blk[i];
            if (obj == null)
                throw new NoSuchElementException();
            if (obj.getClass() == Object[].class) {
                block = blk = (Object[]) obj;
                obj = blk[0];
                i = 1;
            } else if (++i == capacity) {
                i = 0;
            }
            index = i;
            ++produced;
            return obj;
        }

        /**
         * Removes the latest number of elements
         * produced since the latest reset, or creation.
         * @see #hasNext()
         * @see #next()
         * @see #reset()
         * @see #consumed()
         */
        @Override
        public void remove() {
            // Polls from the queue head, so it drops the iterated elements only if nothing was
            // polled since the last reset.
            for (int i = 0; i < produced; ++i) {
                ChunkedQueue.this.poll();
            }
            produced = 0;
        }
    }
}
