/*
 * Delivers completion or failure to a subscribed CompletableObserver.
 */
package rx.scheduling;

public interface CompletableSource {
    void subscribe(CompletableObserver cs);
}
