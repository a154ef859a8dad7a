package app.di2;

import app.concurrent.ResourceLoader;
import app.di.internal.InstanceFactory;
import app.di.provider.InstanceProvider;
import app.storage.PreferenceStore;

/**
 * get() builds a new CheckoutPresenter on every call and caches nothing.
 */
public final class CheckoutPresenterFactory implements InstanceFactory<CheckoutPresenter> {
  private final InstanceProvider<PreferenceStore> contextProvider;

  private final InstanceProvider<ResourceLoader> dataProvider;

  public CheckoutPresenterFactory(InstanceProvider<PreferenceStore> contextProvider,
      InstanceProvider<ResourceLoader> dataProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public CheckoutPresenter get() {
    // Both providers are queried on each call, so their own scoping decides whether dependencies
    // are shared.
    return newInstance(contextProvider.get(), dataProvider.get());
  }

  public static CheckoutPresenterFactory create(
      InstanceProvider<PreferenceStore> contextProvider,
      InstanceProvider<ResourceLoader> dataProvider) {
    return new CheckoutPresenterFactory(contextProvider, dataProvider);
  }

  /**
   * Builds the presenter from dependencies the caller already holds, without going through the
   * providers.
   */
  public static CheckoutPresenter newInstance(PreferenceStore context, ResourceLoader data) {
    return new CheckoutPresenter(context, data);
  }
}
