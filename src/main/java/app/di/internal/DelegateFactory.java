package app.di.internal;

/**
 * A {@link Provider2} implementation that allows an object graph to be built in the presence of
 * circular references.
 *
 * <p>The delegate of a DelegateFactory must be set once and only once, and it must be set before
 * anyone calls {@link #get} on {@code this}.
 */
public final class DelegateFactory implements Provider2 {
  private InternalProvider delegate;

  @Override
  public Object get() {
    // Calling get before a delegate is set throws, for example when a member of a cycle is used
    // while the graph is still being built.
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }

  /**
   * The first argument must be a DelegateFactory, or the cast fails.
   */
  public static void setDelegate(
      javax.inject.Provider delegateFactoryProvider, javax.inject.Provider delegateProvider) {
    assignDelegate(
        (DelegateFactory) delegateFactoryProvider,
        ProviderAdapters.asInternal(delegateProvider));
  }

  private static void assignDelegate(DelegateFactory delegateFactory, InternalProvider delegate) {
    dagger.internal.Preconditions.checkNotNull(delegate);
    // A second assignment throws instead of swapping the delegate.
    if (delegateFactory.delegate != null) {
      throw new IllegalStateException();
    }
    delegateFactory.delegate = delegate;
  }
}
