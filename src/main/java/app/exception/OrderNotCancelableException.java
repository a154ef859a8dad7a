/*
 * Unchecked exception; only the implicit no-argument constructor exists.
 */
package app.exception;

public class OrderNotCancelableException extends RuntimeException {
}
