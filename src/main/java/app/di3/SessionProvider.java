package app.di3;

import session.Session;

/**
 * get pulls the network options and hands the other two providers on. The network provider must
 * yield NetworkOptions, or the cast throws ClassCastException.
 */
public final class SessionProvider implements jc.e_2 {
  private final ud.a_2 networkProvider;

  private final ud.a_2 registryProvider;

  private final ud.a_2 sessionStoreProvider;

  public SessionProvider(
      ud.a_2 networkProvider,
      ud.a_2 registryProvider,
      ud.a_2 sessionStoreProvider) {
    this.networkProvider = networkProvider;
    this.registryProvider = registryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  @Override
  public Session get() {
    return provideSession((network.NetworkOptions) networkProvider.get(), jc.d_2.b(registryProvider), jc.d_2.b(sessionStoreProvider));
  }

  public static SessionProvider create(
      ud.a_2 networkProvider,
      ud.a_2 registryProvider,
      ud.a_2 sessionStoreProvider) {
    return new SessionProvider(networkProvider, registryProvider, sessionStoreProvider);
  }

  /**
   * The helper's result is passed on with a message stating that this method must not return null.
   */
  public static Session provideSession(network.NetworkOptions module,
      gc.a_2 registry, gc.a_2 sessionStore) {
    return jc.h_2.c(ProviderHelpers.provideSession(module, registry, sessionStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
