/*
 * Dagger factory that returns LocaleModule's locale on each get call, with no null check, so get
 * yields null when the module finds no locale.
 */
package di.provider;

import dagger.internal.Factory;

import java.util.Locale;

public final class LocaleFactory implements Factory {
  private final LocaleModule module;

  public LocaleFactory(LocaleModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideLocale(module);
  }

  public static LocaleFactory create(LocaleModule module) {
    return new LocaleFactory(module);
  }

  public static Locale provideLocale(LocaleModule instance) {
    return instance.provideLocale();
  }
}
