/*
 * Builds WeatherServiceImpl instances for Dagger. get pulls a location provider and a request
 * executor from their providers on each call and passes them to createWeatherService, so every
 * call constructs a new service; create builds the factory itself.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

public final class WeatherServiceFactory implements Factory<WeatherServiceImpl> {

    /**
     * Both providers are only stored; neither is queried before get runs.
     */
    private final javax.inject.Provider<LocationProviderImpl> locationServiceProvider;
    private final javax.inject.Provider<RequestExecutor> requestExecutorProvider;

    public WeatherServiceFactory(
        javax.inject.Provider<LocationProviderImpl> locationServiceProvider,
        javax.inject.Provider<RequestExecutor> requestExecutorProvider
    ) {
        this.locationServiceProvider = locationServiceProvider;
        this.requestExecutorProvider = requestExecutorProvider;
    }

    @Override
    public WeatherServiceImpl get() {
        // Order matches the WeatherServiceImpl constructor: location source first, then executor.
        return createWeatherService(
                locationServiceProvider.get(),
                requestExecutorProvider.get()
        );
    }

    public static WeatherServiceFactory create(
        javax.inject.Provider<LocationProviderImpl> locationServiceProvider,
        javax.inject.Provider<RequestExecutor> requestExecutorProvider
    ) {
        return new WeatherServiceFactory(locationServiceProvider, requestExecutorProvider);
    }

    public static WeatherServiceImpl createWeatherService(
        LocationProviderImpl locationService,
        RequestExecutor requestExecutor
    ) {
        return new WeatherServiceImpl(locationService, requestExecutor);
    }
}
