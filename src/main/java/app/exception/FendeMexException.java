/*
 * Unchecked marker exception without state; its class alone identifies it.
 */
package app.exception;

public class FendeMexException extends RuntimeException {
}
