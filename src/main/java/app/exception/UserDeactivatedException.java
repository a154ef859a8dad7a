/*
 * Unchecked exception type with only the implicit no-argument constructor.
 */
package app.exception;

public class UserDeactivatedException extends RuntimeException {
}
