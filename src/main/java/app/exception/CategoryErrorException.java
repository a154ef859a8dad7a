/*
 * Unchecked exception with no message or cause supplied by its constructor.
 */
package app.exception;

public class CategoryErrorException extends RuntimeException {
}
