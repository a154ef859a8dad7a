/*
 * Unchecked exception created only through its implicit constructor.
 */
package app.exception;

public class FindItemException extends RuntimeException {
}
