/*
 * Empty class-chain link between the consumer index fields and the producer limit fields.
 */
package app.concurrent.queue;

abstract class ConsumerTailPadding extends ConsumerIndexFields {}
