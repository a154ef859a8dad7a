/*
 * Abstract publisher whose operator methods null-check their arguments and return a new Flowable
 * stage built around this instance. map and mapEither build the stage directly, and both observeOn
 * overloads end in one constructor call. subscribe only validates the subscriber and hands it to
 * the subclass's subscribeActual, which does the actual delivery.
 */
package app.flow;

import functions.Function2;

import operators.FlowableMap;
import operators.FlowableMapEither;
import operators.FlowableObserveOn;

import validation.Checks;

import app.mqtt.listener.Consumer2;

import reactive.FlowableBase;
import rx.scheduling.Scheduler;

import org.reactivestreams.Publisher;

public abstract class Flowable extends FlowableBase implements Publisher {
    public final Flowable mapEither(Function2 mapper1, Function2 mapper2) {
        Checks.requireNonNull(mapper1, "Flowable mapper");
        Checks.requireNonNull(mapper2, "Single mapper");
        return FlowableMapEither.create(this, mapper1, mapper2);
    }

    public final Flowable map(Function2 mapper) {
        Checks.requireNonNull(mapper, "Mapper");
        return new FlowableMap(this, mapper);
    }

    public final Flowable observeOn(Scheduler scheduler, boolean delayError) {
        // Uses the shared default buffer size from FlowableBase, so both overloads build the same
        // operator type.
        return this.observeOn(scheduler, delayError, FlowableBase.bufferSize());
    }

    public final Flowable observeOn(Scheduler scheduler, boolean delayError, int bufferSize){
        Checks.requireNonNull(scheduler, "Scheduler");
        return new FlowableObserveOn(this, scheduler, delayError, bufferSize);
    }

    /**
     * All delivery logic lives in subscribeActual; this method adds only the null check.
     */
    public final void subscribe(FlowSubscriber subscriber) {
        Checks.requireNonNull(subscriber, "Subscriber");
        this.subscribeActual(subscriber);
    }

    /**
     * Subclasses implement the real subscription; they receive the already-checked subscriber
     * typed as Consumer2.
     */
    protected abstract void subscribeActual(Consumer2 arg1);
}
