/*
 * Unchecked exception type that declares no fields, message or cause.
 */
package app.exception;

public class AddQuoteException extends RuntimeException {
}
