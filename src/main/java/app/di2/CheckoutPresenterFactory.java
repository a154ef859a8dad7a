/*
 * Dagger Factory that builds a CheckoutPresenter from a PreferenceStore and a ResourceLoader
 * supplied by providers. get resolves both providers on each call and delegates to newInstance, so
 * every call yields a new presenter. create only wraps the providers into a factory.
 */
package app.di2;

import app.concurrent.ResourceLoader;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.storage.PreferenceStore;

public final class CheckoutPresenterFactory implements Factory<CheckoutPresenter> {
  private final Provider<PreferenceStore> contextProvider;

  private final Provider<ResourceLoader> dataProvider;

  public CheckoutPresenterFactory(Provider<PreferenceStore> contextProvider,
      Provider<ResourceLoader> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Providers are read here and not in the constructor, so dependencies are resolved at each
    // get.
    return newInstance(contextProvider.get(), dataProvider.get());
  }

  public static CheckoutPresenterFactory create(
      Provider<PreferenceStore> contextProvider,
      Provider<ResourceLoader> dataProvider) {
    return new CheckoutPresenterFactory(contextProvider, dataProvider);
  }

  /**
   * Lets callers construct a presenter from ready instances, without going through providers.
   */
  public static CheckoutPresenter newInstance(PreferenceStore context, ResourceLoader data) {
    return new CheckoutPresenter(context, data);
  }
}
