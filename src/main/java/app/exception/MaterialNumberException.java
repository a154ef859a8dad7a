/*
 * Unchecked exception; it adds no state to RuntimeException.
 */
package app.exception;

public class MaterialNumberException extends RuntimeException {
}
