/*
 * Unchecked exception with only the implicit constructor, so it carries no message.
 */
package app.exception;

public class AccountNotActiveException extends RuntimeException {
}
