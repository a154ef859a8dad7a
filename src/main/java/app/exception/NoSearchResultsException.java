/*
 * Unchecked exception type with no fields and an implicit constructor.
 */
package app.exception;

public class NoSearchResultsException extends RuntimeException {
}
