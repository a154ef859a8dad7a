/*
 * Unchecked exception type built only by the implicit constructor.
 */
package app.exception;

public class TemplateNotFoundException extends RuntimeException {
}
