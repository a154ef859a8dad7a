package app.di;

import android.content.Context;

import com.stripe.android.PaymentConfiguration;

public final class PaymentConfigurationFactory implements jc.e_2 {
  private final AppModule appModule;

  private final ud.a_2 contextProvider;

  public PaymentConfigurationFactory(AppModule appModule, ud.a_2 contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaymentConfiguration get() {
    // Each get() asks contextProvider again and builds a new configuration; the provided value
    // must be a Context.
    return providePaymentConfiguration(appModule, (Context) contextProvider.get());
  }

  public static PaymentConfigurationFactory create(AppModule appModule,
      ud.a_2 contextProvider) {
    return new PaymentConfigurationFactory(appModule, contextProvider);
  }

  public static PaymentConfiguration providePaymentConfiguration(AppModule instance,
      Context context) {
    // The static form lets callers supply a Context directly without going through a provider.
    return (PaymentConfiguration) jc.h_2.e(instance.paymentConfiguration(context));
  }
}
