/*
 * Unchecked exception type with no fields and no message argument.
 */
package app.exception;

public class PackageDealFilteredException extends RuntimeException {
}
