/*
 * Callback that decides, for each thrown error, whether to retry it and whether to ignore it.
 */
package app.coroutines2;

public interface ErrorPredicate {

    boolean shouldRetry(Throwable t);
    boolean shouldIgnore(Throwable t);
}
