/*
 * Unchecked exception that carries no message of its own.
 */
package app.exception;

public class NoCategoryException extends RuntimeException {
}
