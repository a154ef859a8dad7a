/*
 * Unchecked marker exception with no fields or message; callers tell it apart by type.
 */
package app.exception;

public class OrderQuantityException extends RuntimeException {
}
