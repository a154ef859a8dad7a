/*
 * Unchecked marker exception with no fields or message; callers distinguish it by type.
 */
package app.exception;

public class SubscriptionInProgressException extends RuntimeException {
}
