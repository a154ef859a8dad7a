/*
 * Unchecked exception type with no state of its own; SelfBillingProcessException extends it.
 */
package app.exception;

public class SelfBillingException extends RuntimeException {
}
