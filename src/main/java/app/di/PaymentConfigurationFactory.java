/*
 * Supplies PaymentConfiguration for injection by reading a Context from its provider and passing
 * it to AppModule.paymentConfiguration. Each get() pulls a new Context and calls the module again,
 * because nothing here caches. The app component chains this factory after ContextFactory.
 */
package app.di;

import android.content.Context;

import com.stripe.android.PaymentConfiguration;

public final class PaymentConfigurationFactory implements dagger.internal.Factory {
  private final AppModule appModule;

  private final javax.inject.Provider contextProvider;

  public PaymentConfigurationFactory(AppModule appModule, javax.inject.Provider contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentConfiguration get() {
    return providePaymentConfiguration(appModule, (Context) contextProvider.get());
  }

  public static PaymentConfigurationFactory create(AppModule appModule,
      javax.inject.Provider contextProvider) {
    return new PaymentConfigurationFactory(appModule, contextProvider);
  }

  public static PaymentConfiguration providePaymentConfiguration(AppModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null, so injected consumers never see a
    // null configuration.
    return (PaymentConfiguration) dagger.internal.Preconditions.checkNotNullFromProvides(instance.paymentConfiguration(context));
  }
}
