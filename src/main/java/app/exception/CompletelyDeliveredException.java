/*
 * Unchecked exception that declares nothing; instances come from the implicit constructor.
 */
package app.exception;

public class CompletelyDeliveredException extends RuntimeException {
}
