/*
 * Unchecked exception type that declares nothing of its own.
 */
package app.exception;

public class NotSupportedException extends RuntimeException {
}
