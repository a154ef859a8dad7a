/*
 * Unchecked marker exception with no state; only its class tells it apart.
 */
package app.exception;

public class SubscriptionNotFoundException extends RuntimeException {
}
