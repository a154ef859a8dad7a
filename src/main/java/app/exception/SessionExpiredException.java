/*
 * Unchecked exception with no fields, message or cause.
 */
package app.exception;

public class SessionExpiredException extends RuntimeException {
}
