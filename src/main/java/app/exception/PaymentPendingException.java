/*
 * Unchecked marker exception with no fields or message; callers match on its type.
 */
package app.exception;

public class PaymentPendingException extends RuntimeException {
}
