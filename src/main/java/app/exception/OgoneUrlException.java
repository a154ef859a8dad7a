/*
 * Unchecked exception type with no message and no added state.
 */
package app.exception;

public class OgoneUrlException extends RuntimeException {
}
