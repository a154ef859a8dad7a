package app.concurrent.queue;

abstract class ProducerIndexFields extends QueueBase {
    private volatile long producerIndex;
    private static final long P_INDEX_OFFSET =
            Ac.c_2.fieldOffset(ProducerIndexFields.class, "producerIndex");

    /**
     * Atomic compare-and-set. A false return means another thread moved the index first, so the
     * caller must reread.
     */
    final boolean casProducerIndex(final long expect, final long newValue) {
        return Ac.c_2.UNSAFE.compareAndSwapLong(this, P_INDEX_OFFSET, expect, newValue);
    }

    @Override
    public final long lvProducerIndex() {
        return producerIndex;
    }

    /**
     * Ordered store of producerIndex: earlier writes stay before it, but it has no full volatile
     * fence.
     */
    final void soProducerIndex(final long v) {
        Ac.c_2.UNSAFE.putOrderedLong(this, P_INDEX_OFFSET, v);
    }
}
