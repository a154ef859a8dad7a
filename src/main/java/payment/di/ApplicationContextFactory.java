/*
 * Produces a Context from an Application by delegating to SheetModule.INSTANCE.context. get pulls
 * the Application from its provider each time. provideContext fails fast if the module returns
 * null.
 */
package payment.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public ApplicationContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static ApplicationContextFactory create(Provider<Application> applicationProvider) {
    return new ApplicationContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    // checkNotNullFromProvides throws rather than let a null Context reach dependents such as
    // PaymentConfigurationFactory.
    return Preconditions.checkNotNullFromProvides(SheetModule.INSTANCE.context(application));
  }
}
