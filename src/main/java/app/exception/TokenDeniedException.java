/*
 * Unchecked exception; it adds no state to its superclass.
 */
package app.exception;

public class TokenDeniedException extends RuntimeException {
}
