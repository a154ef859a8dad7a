/*
 * Unchecked exception declaring no members; its message stays null.
 */
package app.exception;

public class ErrorGeneratingCodeException extends RuntimeException {
}
