/*
 * Unchecked exception type carrying no message of its own.
 */
package app.exception;

public class TotalFileSizeExceededException extends RuntimeException {
}
