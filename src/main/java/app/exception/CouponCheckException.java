/*
 * Unchecked exception whose optional message is passed straight to RuntimeException.
 */
package app.exception;

public class CouponCheckException extends RuntimeException {
    public CouponCheckException(){ super(); }
    public CouponCheckException(String message) { super(message); }
}
