/*
 * Unchecked exception type that declares no members and takes no message.
 */
package app.exception;

public class CartSummaryBuilder extends RuntimeException {
}
