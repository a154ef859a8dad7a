/*
 * Unchecked exception type with no message parameter or state.
 */
package app.exception;

public class NotAllowedException extends RuntimeException {
}
