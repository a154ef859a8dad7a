/*
 * Builds a CountlyAnalyticsTracker for dependency injection from an Application and a
 * PrivacySettingsStore. get() takes one value from each provider on every call and passes them to
 * createStore, so each call yields a new tracker. create() only wraps the two providers, and
 * createStore lets callers that already hold both values build a tracker without providers.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.torlera.core.services.PrivacySettingsStore;

public final class ApplicationSettingsFactory implements Factory<CountlyAnalyticsTracker> {
  private final Provider<Application> applicationProvider;

  private final Provider<PrivacySettingsStore> settingsProvider;

  public ApplicationSettingsFactory(Provider<Application> applicationProvider,
                                    Provider<PrivacySettingsStore> settingsProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CountlyAnalyticsTracker get() {
    return createStore(applicationProvider.get(), settingsProvider.get());
  }

  public static ApplicationSettingsFactory create(Provider<Application> applicationProvider,
                                                  Provider<PrivacySettingsStore> settingsProvider) {
    return new ApplicationSettingsFactory(applicationProvider, settingsProvider);
  }

  public static CountlyAnalyticsTracker createStore(Application application, PrivacySettingsStore settingsStore) {
    return new CountlyAnalyticsTracker(application, settingsStore);
  }
}
