/*
 * Unchecked exception type adding no state beyond RuntimeException.
 */
package app.exception;

public class CustomerDeactivatedException extends RuntimeException {
}
