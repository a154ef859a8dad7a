/*
 * Unchecked exception declaring nothing beyond the class itself.
 */
package app.exception;

public class WeekendException extends RuntimeException {
}
