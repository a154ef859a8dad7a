/*
 * Unchecked exception; nothing is declared beyond the class itself.
 */
package app.exception;

public class NoSitesException extends RuntimeException {
}
