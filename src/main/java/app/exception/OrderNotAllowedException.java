/*
 * Unchecked marker exception without fields or message; its type alone matters.
 */
package app.exception;

public class OrderNotAllowedException extends RuntimeException {
}
