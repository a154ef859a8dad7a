/*
 * Subtype of NotFoundException that adds no members, so handlers for NotFoundException also catch
 * it.
 */
package app.exception;

public class NotOkException extends NotFoundException {
}
