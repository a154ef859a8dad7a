/*
 * Unchecked exception type whose message stays null.
 */
package app.exception;

public class TokenGenerationException extends RuntimeException {
}
