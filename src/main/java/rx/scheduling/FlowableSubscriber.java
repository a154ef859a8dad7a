/*
 * Extends RxJava's flowable subscriber, redeclaring onSubscribe with a Reactive Streams
 * Subscription.
 */
package rx.scheduling;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface FlowableSubscriber<T> extends io.reactivex.FlowableSubscriber<T> {
    @Override
    void onSubscribe(Subscription subscription);
}
