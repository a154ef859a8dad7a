/*
 * Unchecked marker exception with no state; only its class distinguishes it.
 */
package app.exception;

public class InsufficientStockException extends RuntimeException {
}
