/*
 * Unchecked exception with only a no-argument constructor, so no message.
 */
package app.exception;

public class CustomerNotFoundException extends RuntimeException {
}
