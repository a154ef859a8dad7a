/*
 * Unchecked exception type with no fields and a null message.
 */
package app.exception;

public class WorkflowNotFoundException extends RuntimeException {
}
