/*
 * Unchecked marker exception without fields or message; only its type carries meaning.
 */
package app.exception;

public class SubscriptionException extends RuntimeException {
}
