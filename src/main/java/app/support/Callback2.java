/*
 * Single no-argument callback that is signalled once some work has completed.
 */
package app.support;

public interface Callback2 {
    void onComplete();
}
