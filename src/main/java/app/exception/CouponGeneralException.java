/*
 * Unchecked exception type with no fields and no message parameter.
 */
package app.exception;

public class CouponGeneralException extends RuntimeException {
}
