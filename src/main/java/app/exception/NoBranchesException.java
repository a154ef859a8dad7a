/*
 * Unchecked marker exception with no fields or message; its type alone identifies it.
 */
package app.exception;

public class NoBranchesException extends RuntimeException {
}
