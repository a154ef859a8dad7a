/*
 * Unchecked marker exception without state; callers distinguish it by class alone.
 */
package app.exception;

public class CustomerOrderNumberException extends RuntimeException {
}
