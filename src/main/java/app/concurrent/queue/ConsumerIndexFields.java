/*
 * Holds a mask, a buffer and a volatile consumer index for the queue class chain, reading and
 * writing the index through Unsafe at a field offset looked up once when the class loads.
 */
package app.concurrent.queue;

abstract class ConsumerIndexFields extends ConsumerPaddingBase {
    protected long consumerMask;
    protected Object[] consumerBuffer;
    private volatile long consumerIndex;

    private static final long C_INDEX_OFFSET =
            org.jctools.util.UnsafeAccess.fieldOffset(ConsumerIndexFields.class, "consumerIndex");

    final long lpConsumerIndex() {
        return org.jctools.util.UnsafeAccess.UNSAFE.getLong(this, C_INDEX_OFFSET);
    }

    @Override
    public final long lvConsumerIndex() {
        return consumerIndex;
    }

    /**
     * Ordered store: earlier writes by this thread become visible no later than the new index,
     * without the cost of a full volatile fence.
     */
    final void soConsumerIndex(final long newValue) {
        org.jctools.util.UnsafeAccess.UNSAFE.putOrderedLong(this, C_INDEX_OFFSET, newValue);
    }
}
