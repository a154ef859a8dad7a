/*
 * Hands a Runnable to post, leaving when and where it runs to the implementation.
 */
package app.tracking;

public interface UiRunner {
   void post(Runnable runnable);
}
