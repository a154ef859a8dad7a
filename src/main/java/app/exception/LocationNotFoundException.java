/*
 * Unchecked marker exception with no fields or message; its type alone matters.
 */
package app.exception;

public class LocationNotFoundException extends RuntimeException {
}
