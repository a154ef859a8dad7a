/*
 * Unchecked exception type with no message, cause or fields.
 */
package app.exception;

public class InvalidFileTypeException extends RuntimeException {
}
