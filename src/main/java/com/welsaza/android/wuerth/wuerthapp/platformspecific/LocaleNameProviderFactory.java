/*
 * Supplies LocaleNameProvider instances for dependency injection. get() takes a Context from the
 * provider on each call and delegates to createLocaleNames, which also serves callers that already
 * hold a Context.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocaleNameProviderFactory implements Factory<LocaleNameProvider> {
  private final Provider<Context> provider;

  public LocaleNameProviderFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public LocaleNameProvider get() {
    return createLocaleNames(provider.get());
  }

  public static LocaleNameProviderFactory create(
      Provider<Context> provider) {
    return new LocaleNameProviderFactory(provider);
  }

  public static LocaleNameProvider createLocaleNames(Context context) {
    return new LocaleNameProvider(context);
  }
}
