/*
 * Unchecked exception with no message, created by the implicit constructor.
 */
package app.exception;

public class OrderTemplateExistsException extends RuntimeException {
}
