package app.concurrent.queue;

import java.util.AbstractQueue;

/** Acts as the root of the queue's class hierarchy. */
abstract class QueueBase extends AbstractQueue implements org.jctools.queues.IndexedQueueSizeUtil.IndexedQueue {
}
