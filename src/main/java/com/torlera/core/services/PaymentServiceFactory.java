/*
 * Dagger factory that produces the geocoder from a LocationProvider and a RequestExecutor. Each
 * call to get draws one instance from each provider and passes them to the static create, which
 * callers can also use directly.
 */
package com.torlera.core.services;

import app.tracking.LocationProvider;

import dagger.internal.Factory;

public final class PaymentServiceFactory implements Factory<GoogleMapsGeocoder> {
    private final javax.inject.Provider<LocationProvider> serviceProvider;
    private final javax.inject.Provider<RequestExecutor> clientProvider;

    public PaymentServiceFactory(javax.inject.Provider<LocationProvider> serviceProvider, javax.inject.Provider<RequestExecutor> clientProvider) {
        this.serviceProvider = serviceProvider;
        this.clientProvider = clientProvider;
    }

    public static PaymentServiceFactory of(javax.inject.Provider<LocationProvider> serviceProvider, javax.inject.Provider<RequestExecutor> clientProvider) {
        return new PaymentServiceFactory(serviceProvider, clientProvider);
    }

    public static GoogleMapsGeocoder create(LocationProvider locationProvider, RequestExecutor webServiceExecutor) {
        return new GoogleMapsGeocoder(locationProvider, webServiceExecutor);
    }

    @Override
    public GoogleMapsGeocoder get() {
        // Arguments follow the geocoder's constructor order: location provider first, then
        // executor.
        return create(this.serviceProvider.get(), this.clientProvider.get());
    }
}
