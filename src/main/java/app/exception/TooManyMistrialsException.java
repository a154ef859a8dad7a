/*
 * Unchecked exception with no declared members or constructor arguments.
 */
package app.exception;

public class TooManyMistrialsException extends RuntimeException {
}
