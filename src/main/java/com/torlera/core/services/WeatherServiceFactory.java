package com.torlera.core.services;

import app.di.internal.e_2;

/**
 * Builds a new WeatherServiceImpl on each get(). Both providers are read at call time, not when
 * the factory is built.
 */
public final class WeatherServiceFactory implements e_2<WeatherServiceImpl> {

    private final ud.a_2<LocationProviderImpl> locationServiceProvider;
    private final ud.a_2<WebServiceExecutor> requestExecutorProvider;

    public WeatherServiceFactory(
        ud.a_2<LocationProviderImpl> locationServiceProvider,
        ud.a_2<WebServiceExecutor> requestExecutorProvider
    ) {
        this.locationServiceProvider = locationServiceProvider;
        this.requestExecutorProvider = requestExecutorProvider;
    }

    @Override
    public WeatherServiceImpl get() {
        return createWeatherService(
                locationServiceProvider.get(),
                requestExecutorProvider.get()
        );
    }

    public static WeatherServiceFactory create(
        ud.a_2<LocationProviderImpl> locationServiceProvider,
        ud.a_2<WebServiceExecutor> requestExecutorProvider
    ) {
        return new WeatherServiceFactory(locationServiceProvider, requestExecutorProvider);
    }

    /**
     * Static helper for building the service directly from ready dependencies.
     */
    public static WeatherServiceImpl createWeatherService(
        LocationProviderImpl locationService,
        WebServiceExecutor requestExecutor
    ) {
        return new WeatherServiceImpl(locationService, requestExecutor);
    }
}
