/*
 * Unchecked marker exception without fields or message; callers tell it apart by type.
 */
package app.exception;

public class LocationPermissionException extends RuntimeException {
}
