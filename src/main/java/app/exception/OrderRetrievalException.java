/*
 * Unchecked exception type carrying nothing beyond RuntimeException.
 */
package app.exception;

public class OrderRetrievalException extends RuntimeException {
}
