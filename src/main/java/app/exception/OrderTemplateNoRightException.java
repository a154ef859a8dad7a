/*
 * Unchecked exception type that declares no members at all.
 */
package app.exception;

public class OrderTemplateNoRightException extends RuntimeException {
}
