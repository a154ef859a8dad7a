/*
 * Empty link in the queue class chain, sitting between the producer index fields and the consumer
 * index fields.
 */
package app.concurrent.queue;

abstract class ConsumerPaddingBase extends ProducerIndexFields {}
