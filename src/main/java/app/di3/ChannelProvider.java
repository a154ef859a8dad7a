/*
 * Supplies the channel for ServiceComponent by delegating to ProviderHelpers and throwing
 * NullPointerException if the helper returns null.
 */
package app.di3;

public abstract class ChannelProvider implements dagger.internal.Factory {
  public static lc.c_2 provideChannel(
      client.ClientChannelHandler channelFactory) {
    return dagger.internal.Preconditions.checkNotNull(ProviderHelpers.provideChannel(channelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
