/*
 * Unchecked exception whose implicit constructor leaves message and cause null.
 */
package app.exception;

public class NotVisibleException extends RuntimeException {
}
