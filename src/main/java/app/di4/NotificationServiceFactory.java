/*
 * Supplies LoginView rather than any notification type. On each get() it asks the stored provider
 * for a FirebaseAnalyticsLogger and upcasts it through ServiceModule.bindLoginView, and
 * checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package app.di4;

import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseAnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.tracking.LoginView;

public final class NotificationServiceFactory implements Factory<LoginView> {
  private final Provider<FirebaseAnalyticsLogger> impProvider;

  public NotificationServiceFactory(Provider<FirebaseAnalyticsLogger> impProvider) {
    this.impProvider = impProvider;
  }

  @Override
  public LoginView get() {
    return provideService(impProvider.get());
  }

  /**
   * Static equivalent of the constructor; the provider is only called later, in get().
   */
  public static NotificationServiceFactory create(
      Provider<FirebaseAnalyticsLogger> impProvider) {
    return new NotificationServiceFactory(impProvider);
  }

  public static LoginView provideService(FirebaseAnalyticsLogger impl) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.bindLoginView(impl));
  }
}
