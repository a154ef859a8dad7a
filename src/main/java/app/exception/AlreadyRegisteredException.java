/*
 * Unchecked exception; callers need no throws clause, and it takes no message.
 */
package app.exception;

public class AlreadyRegisteredException extends RuntimeException {
}
