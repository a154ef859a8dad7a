/*
 * Checked exception used as one shared INSTANCE; the private constructor allows no other
 * instances.
 */
package app.coroutines2;

public final class AbortException extends Exception {
    public static final AbortException INSTANCE = new AbortException();
    private AbortException() {}
}
