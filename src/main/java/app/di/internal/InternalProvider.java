package app.di.internal;

/**
 * Provider type used internally by the injection code.
 */
public interface InternalProvider<T> extends javax.inject.Provider<T> {}
