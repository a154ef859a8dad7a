/*
 * Unchecked exception type; throwing it needs no throws declaration.
 */
package app.exception;

public class EmptyCartException extends RuntimeException {
}
