/*
 * Holds the producer index as a volatile long, updated through Unsafe at a field offset looked up
 * once when the class loads.
 */
package app.concurrent.queue;

abstract class ProducerIndexFields extends QueueBase {
    private volatile long producerIndex;
    private static final long P_INDEX_OFFSET =
            org.jctools.util.UnsafeAccess.fieldOffset(ProducerIndexFields.class, "producerIndex");

    /**
     * Returns true only if the index still equalled expect and was atomically replaced; otherwise
     * the index is left unchanged and false comes back.
     */
    final boolean casProducerIndex(final long expect, final long newValue) {
        return org.jctools.util.UnsafeAccess.UNSAFE.compareAndSwapLong(this, P_INDEX_OFFSET, expect, newValue);
    }

    @Override
    public final long lvProducerIndex() {
        return producerIndex;
    }

    /**
     * Ordered store, so earlier writes are visible no later than the new index value.
     */
    final void soProducerIndex(final long v) {
        org.jctools.util.UnsafeAccess.UNSAFE.putOrderedLong(this, P_INDEX_OFFSET, v);
    }
}
