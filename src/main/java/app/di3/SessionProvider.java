/*
 * Produces a Session by preparing the network options and returning the session store's object,
 * with a null check on the result.
 */
package app.di3;

import session.Session;

public final class SessionProvider implements dagger.internal.Factory {
  private final javax.inject.Provider networkProvider;

  private final javax.inject.Provider registryProvider;

  private final javax.inject.Provider sessionStoreProvider;

  public SessionProvider(
      javax.inject.Provider networkProvider,
      javax.inject.Provider registryProvider,
      javax.inject.Provider sessionStoreProvider) {
    this.networkProvider = networkProvider;
    this.registryProvider = registryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public Session get() {
    // Only the network options are fetched now. The registry and the session store are wrapped as
    // Lazy, so neither is built unless ProviderHelpers calls get() on it, and the registry never
    // is.
    return provideSession((network.NetworkOptions) networkProvider.get(), dagger.internal.DoubleCheck.lazy(registryProvider), dagger.internal.DoubleCheck.lazy(sessionStoreProvider));
  }

  public static SessionProvider create(
      javax.inject.Provider networkProvider,
      javax.inject.Provider registryProvider,
      javax.inject.Provider sessionStoreProvider) {
    return new SessionProvider(networkProvider, registryProvider, sessionStoreProvider);
  }

  public static Session provideSession(network.NetworkOptions module,
      dagger.Lazy registry, dagger.Lazy sessionStore) {
    // A null from the helper throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(ProviderHelpers.provideSession(module, registry, sessionStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
