/*
 * Unchecked exception type adding nothing to RuntimeException.
 */
package app.exception;

public class RequestException extends RuntimeException {
}
