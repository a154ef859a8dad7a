/*
 * Unchecked exception created only through the implicit no-argument constructor.
 */
package app.exception;

public class BasketException extends RuntimeException {
}
