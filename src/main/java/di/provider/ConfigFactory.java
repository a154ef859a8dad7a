/*
 * Dagger factory that yields a PreferenceStore from LocaleModule.provideConfig, passing the value
 * read from isLoggingProvider on each get call.
 */
package di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.di.source.ValueSource;
import app.preferences.PreferenceStore;

public final class ConfigFactory implements Factory {
  private final LocaleModule module;

  private final ValueSource isLoggingProvider;

  public ConfigFactory(LocaleModule module, ValueSource isLoggingProvider) {
    this.module = module;
    this.isLoggingProvider = isLoggingProvider;
  }

  @Override
  public PreferenceStore get() {
    // The source value is cast to Boolean and unboxed, so a null from isLoggingProvider throws
    // NullPointerException.
    return provideConfig(module, (Boolean) isLoggingProvider.get());
  }

  public static ConfigFactory create(LocaleModule module, ValueSource isLoggingProvider) {
    return new ConfigFactory(module, isLoggingProvider);
  }

  public static PreferenceStore provideConfig(LocaleModule instance, boolean isLogging) {
    // checkNotNull turns a null store from the module into a NullPointerException.
    return (PreferenceStore) Preconditions.checkNotNull(instance.provideConfig(isLogging));
  }
}
