/*
 * Unchecked exception type with nothing beyond the inherited RuntimeException behaviour.
 */
package app.exception;

public class FileSizeExceededException extends RuntimeException {
}
