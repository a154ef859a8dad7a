/*
 * Supplies one untyped value each time get is called.
 */
package app.common;

public interface ValueProvider {
    Object get();
}
