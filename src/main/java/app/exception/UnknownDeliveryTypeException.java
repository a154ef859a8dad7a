/*
 * Unchecked exception; callers need no throws declaration for it.
 */
package app.exception;

public class UnknownDeliveryTypeException extends RuntimeException {
}
