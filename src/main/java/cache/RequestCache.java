/*
 * Declares an empty class with no state or behaviour of its own.
 */
package cache;

public class RequestCache {
}
