/*
 * Unchecked exception; the implicit constructor leaves its message null.
 */
package app.exception;

public class CreditLimitExceededException extends RuntimeException {
}
