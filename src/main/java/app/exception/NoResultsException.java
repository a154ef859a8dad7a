/*
 * Unchecked marker exception with no state; its class alone identifies the failure.
 */
package app.exception;

public class NoResultsException extends RuntimeException {
}
