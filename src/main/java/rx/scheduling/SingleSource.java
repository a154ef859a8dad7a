/*
 * Accepts observers of T or of any supertype of T, as the subscribe signature allows.
 */
package rx.scheduling;

public interface SingleSource<T> {
    void subscribe(SingleObserver<? super T> observer);
}
