/*
 * Unchecked exception declaring no members or constructors.
 */
package app.exception;

public class RetrievalException extends RuntimeException {
}
