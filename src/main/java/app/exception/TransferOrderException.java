/*
 * Unchecked exception whose only constructor requires a message, passed to RuntimeException.
 */
package app.exception;

public class TransferOrderException extends RuntimeException {

    public TransferOrderException(String message) { super(message); }
}
