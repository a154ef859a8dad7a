/*
 * Unchecked exception type; its message is always null.
 */
package app.exception;

public class RequisitionNotFoundException extends RuntimeException {
}
