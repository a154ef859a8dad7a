/*
 * Unchecked marker exception without fields or message; callers match on its type.
 */
package app.exception;

public class EmptyResultException3 extends RuntimeException {
}
