/*
 * Unchecked exception relying entirely on RuntimeException, with no added state or constructor.
 */
package app.exception;

public class ArticlesUnavailableException extends RuntimeException {
}
