/*
 * Checked exception kept as a single shared INSTANCE; the private constructor blocks any other
 * instance.
 */
package app.coroutines2;

public final class NoResultException extends Exception {
    public static final NoResultException INSTANCE = new NoResultException();
    private NoResultException() {}
}
