/*
 * Unchecked exception whose instances carry no message or cause.
 */
package app.exception;

public class PaymentTypeException extends RuntimeException {
}
