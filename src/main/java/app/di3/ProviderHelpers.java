/*
 * Holds the provider bodies that ChannelProvider and SessionProvider wrap with null checks.
 */
package app.di3;

import session.Session;

abstract class ProviderHelpers {
  static Session provideSession(
      network.NetworkOptions module,
      dagger.Lazy registry,
      dagger.Lazy sessionStore) {
    // the return value is not used
    module.prepare();
    return (Session) sessionStore.get();
  }

  static lc.c_2 provideChannel(
      client.ClientChannelHandler channelFactory) {
    return new lc.c_2()
        .channelFactory(channels.ChannelSetup.DEFAULT.getChannelFactory())
        .handler(channelFactory);
  }
}
