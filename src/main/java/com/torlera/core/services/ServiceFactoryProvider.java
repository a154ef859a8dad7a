/*
 * Builds TrackingService2 instances for dependency injection from thirteen injected providers, one
 * per constructor argument. The constructor and of only store the providers, and nothing is
 * resolved until get. get calls each provider's get in declaration order and passes the results to
 * create. create can also be used on its own to build the service from dependencies that are
 * already resolved. Every argument list is positional, so the lists in the constructor, of, create
 * and get must stay in the same order.
 */
package com.torlera.core.services;

import app.di.internal.Provider2;

import app.support.AdjustTokenProvider;

import app.tracking.BooleanCallback;
import app.tracking.CartContract;
import app.tracking.LoginView;
import app.tracking.SyncView;
import app.tracking.TrackingView;
import app.tracking.UiCallback;

import javax.inject.Provider;

public final class ServiceFactoryProvider
    implements Provider2<TrackingService2> {

  /**
   * Each field holds a provider rather than the dependency itself, so the dependency is fetched
   * again at every get call and may differ between calls, depending on how that provider is
   * scoped.
   */
  private final Provider<LoginView> loginViewProvider;

  private final Provider<CartContract> cartContractProvider;

  private final Provider<SyncView> syncViewProvider;

  private final Provider<TrackingView> trackingViewProvider;

  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<UiCallback> uiCallbackProvider;

  private final Provider<BooleanCallback> booleanCallbackProvider;

  private final Provider<PrivacySettingsStore> privacySettingsStoreProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<LocationProvider> locationProviderProvider;

  private final Provider<CallbackListener> callbackListenerProvider;

  private final Provider<AdjustTokenProvider> adjustTokenProviderProvider;

  /**
   * Null providers are accepted here and fail only when get calls get on them.
   */
  public ServiceFactoryProvider(
      Provider<LoginView> loginViewProvider, 
      Provider<CartContract> cartContractProvider, 
      Provider<SyncView> syncViewProvider, 
      Provider<TrackingView> trackingViewProvider, 
      Provider<TrackingService> trackingServiceProvider, 
      Provider<UiCallback> uiCallbackProvider, 
      Provider<BooleanCallback> booleanCallbackProvider, 
      Provider<PrivacySettingsStore> privacySettingsStoreProvider, 
      Provider<ConfigService> configServiceProvider, 
      Provider<AnalyticsService> analyticsServiceProvider, 
      Provider<LocationProvider> locationProviderProvider, 
      Provider<CallbackListener> callbackListenerProvider, 
      Provider<AdjustTokenProvider> adjustTokenProviderProvider) {
    this.loginViewProvider = loginViewProvider;
    this.cartContractProvider = cartContractProvider;
    this.syncViewProvider = syncViewProvider;
    this.trackingViewProvider = trackingViewProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.uiCallbackProvider = uiCallbackProvider;
    this.booleanCallbackProvider = booleanCallbackProvider;
    this.privacySettingsStoreProvider = privacySettingsStoreProvider;
    this.configServiceProvider = configServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.callbackListenerProvider = callbackListenerProvider;
    this.adjustTokenProviderProvider = adjustTokenProviderProvider;
  }

  /**
   * Static factory that matches the constructor argument for argument; it adds no checks and
   * returns a new provider each time.
   */
  public static ServiceFactoryProvider of(
      Provider<LoginView> loginViewProvider, 
      Provider<CartContract> cartContractProvider, 
      Provider<SyncView> syncViewProvider, 
      Provider<TrackingView> trackingViewProvider, 
      Provider<TrackingService> trackingServiceProvider, 
      Provider<UiCallback> uiCallbackProvider, 
      Provider<BooleanCallback> booleanCallbackProvider, 
      Provider<PrivacySettingsStore> privacySettingsStoreProvider, 
      Provider<ConfigService> configServiceProvider, 
      Provider<AnalyticsService> analyticsServiceProvider, 
      Provider<LocationProvider> locationProviderProvider, 
      Provider<CallbackListener> callbackListenerProvider, 
      Provider<AdjustTokenProvider> adjustTokenProviderProvider) {
    return new ServiceFactoryProvider(loginViewProvider, cartContractProvider, syncViewProvider, trackingViewProvider, trackingServiceProvider, uiCallbackProvider, booleanCallbackProvider, privacySettingsStoreProvider, configServiceProvider, analyticsServiceProvider, locationProviderProvider, callbackListenerProvider, adjustTokenProviderProvider);
  }

  /**
   * Passes its thirteen arguments straight to the TrackingService2 constructor in the same order,
   * with no null checks, so a null argument reaches the constructor unchanged.
   */
  public static TrackingService2 create(LoginView loginView, CartContract cartContract, SyncView syncView, TrackingView trackingView, TrackingService trackingService, UiCallback uiCallback, BooleanCallback booleanCallback, PrivacySettingsStore privacySettingsStore, ConfigService configService, AnalyticsService analyticsService, LocationProvider locationProvider, CallbackListener callbackListener, AdjustTokenProvider adjustTokenProvider) {
    return new TrackingService2(loginView, cartContract, syncView, trackingView, trackingService, uiCallback, booleanCallback, privacySettingsStore, configService, analyticsService, locationProvider, callbackListener, adjustTokenProvider);
  }

  /**
   * Each call produces a new TrackingService2. If a provider throws, the build stops and the
   * providers listed after it are never called.
   */
  @Override
  public TrackingService2 get() {
    return create(loginViewProvider.get(), cartContractProvider.get(), syncViewProvider.get(), trackingViewProvider.get(), trackingServiceProvider.get(), uiCallbackProvider.get(), booleanCallbackProvider.get(), privacySettingsStoreProvider.get(), configServiceProvider.get(), analyticsServiceProvider.get(), locationProviderProvider.get(), callbackListenerProvider.get(), adjustTokenProviderProvider.get());
  }
}
