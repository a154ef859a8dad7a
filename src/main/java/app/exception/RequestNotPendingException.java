/*
 * Unchecked exception with only the implicit constructor available.
 */
package app.exception;

public class RequestNotPendingException extends RuntimeException {
}
