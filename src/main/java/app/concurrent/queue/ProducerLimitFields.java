/*
 * Adds a mask, a buffer and a volatile producer limit to the class chain; the limit is read with
 * volatile semantics, written with an ordered store and swapped atomically, all through Unsafe at
 * an offset found at class load.
 */
package app.concurrent.queue;

abstract class ProducerLimitFields extends ConsumerTailPadding {
    private volatile long producerLimit;
    protected long producerMask;
    protected Object[] producerBuffer;

    private static final long P_LIMIT_OFFSET =
            org.jctools.util.UnsafeAccess.fieldOffset(ProducerLimitFields.class, "producerLimit");

    /**
     * Succeeds only when the limit still equals expect; a concurrent change makes it return false
     * with nothing written.
     */
    final boolean casProducerLimit(final long expect, final long newValue) {
        return org.jctools.util.UnsafeAccess.UNSAFE.compareAndSwapLong(this, P_LIMIT_OFFSET, expect, newValue);
    }

    final long lvProducerLimit() {
        return producerLimit;
    }

    final void soProducerLimit(final long newValue) {
        org.jctools.util.UnsafeAccess.UNSAFE.putOrderedLong(this, P_LIMIT_OFFSET, newValue);
    }
}
