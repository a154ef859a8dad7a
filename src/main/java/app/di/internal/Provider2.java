/*
 * Joins InternalProvider and Dagger's Factory in one type without adding members.
 */
package app.di.internal;

public interface Provider2<T> extends InternalProvider<T>, dagger.internal.Factory<T> {
}
