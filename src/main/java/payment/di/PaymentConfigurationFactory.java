/*
 * Builds a Stripe PaymentConfiguration from a Context by calling
 * SheetModule.INSTANCE.paymentConfiguration. get pulls the Context from its provider on every
 * call, so no configuration is cached here.
 */
package payment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.stripe.android.PaymentConfiguration;

public final class PaymentConfigurationFactory implements Factory<PaymentConfiguration> {
  private final Provider<Context> provider;

  public PaymentConfigurationFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentConfiguration get() {
    return providePaymentConfiguration(provider.get());
  }

  public static PaymentConfigurationFactory create(Provider<Context> provider) {
    return new PaymentConfigurationFactory(provider);
  }

  public static PaymentConfiguration providePaymentConfiguration(Context applicationContext) {
    // A null from the module becomes an immediate exception instead of a null configuration.
    return Preconditions.checkNotNullFromProvides(SheetModule.INSTANCE.paymentConfiguration(applicationContext));
  }
}
