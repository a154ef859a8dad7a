/*
 * Unchecked marker exception with no fields or message; only its type carries meaning.
 */
package app.exception;

public class CouponException extends RuntimeException {
}
