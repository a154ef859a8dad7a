/*
 * Marker types that tag a result as a success or a failure.
 */
package app.support;

public interface ResultKind {
    abstract class Success implements ResultKind {

    }

    abstract class Failure implements ResultKind {
    }
}
