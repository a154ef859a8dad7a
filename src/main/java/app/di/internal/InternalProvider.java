package app.di.internal;

/**
 * Provider type used internally by the injection code.
 */
public interface InternalProvider extends ud.a_2 {}
