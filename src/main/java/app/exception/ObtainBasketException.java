/*
 * Unchecked exception type adding no fields or constructors.
 */
package app.exception;

public class ObtainBasketException extends RuntimeException {
}
