package app.di.internal;

/**
 * A holder for methods that adapt public providers into the internal {@link InternalProvider} type.
 */
public abstract class ProviderAdapters {

  /**
   * Returns an {@link InternalProvider} that delegates to the given provider.
   */
  public static InternalProvider asInternal(final javax.inject.Provider provider) {
    // Null is refused when the adapter is created, not on the first get.
    dagger.internal.Preconditions.checkNotNull(provider);
    // Creates a new wrapper on each call. It forwards every get to provider and caches nothing.
    return new InternalProvider() {
      @Override
      public Object get() {
        return provider.get();
      }
    };
  }
}
