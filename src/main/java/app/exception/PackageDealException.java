/*
 * Unchecked exception; throwing it requires no throws clause.
 */
package app.exception;

public class PackageDealException extends RuntimeException {
}
