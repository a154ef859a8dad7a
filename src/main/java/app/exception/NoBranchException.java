/*
 * Unchecked exception type whose only constructor takes no arguments.
 */
package app.exception;

public class NoBranchException extends RuntimeException {
}
