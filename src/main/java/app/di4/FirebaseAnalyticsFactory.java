/*
 * Supplies FirebaseAnalytics by taking a Context from the stored provider on every get() and
 * passing it to ServiceModule.firebaseAnalytics, which calls FirebaseAnalytics.getInstance. A null
 * result is turned into a NullPointerException by checkNotNullFromProvides.
 */
package app.di4;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> applicationContextProvider;

  public FirebaseAnalyticsFactory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(applicationContextProvider.get());
  }

  public static FirebaseAnalyticsFactory create(Provider<Context> applicationContextProvider) {
    return new FirebaseAnalyticsFactory(applicationContextProvider);
  }

  /**
   * Static, so callers already holding a Context can skip the factory and its provider.
   */
  public static FirebaseAnalytics provideFirebaseAnalytics(Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.firebaseAnalytics(applicationContext));
  }
}
