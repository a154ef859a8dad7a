package com.torlera.core.services;

import app.tracking.LocationProvider;

import app.di.internal.e_2;

/**
 * Despite the class name, this factory builds a GoogleMapsGeocoder from a LocationProvider and an
 * executor.
 */
public final class PaymentServiceFactory implements e_2<GoogleMapsGeocoder> {
    private final ud.a_2<LocationProvider> serviceProvider;
    private final ud.a_2<WebServiceExecutor> clientProvider;

    public PaymentServiceFactory(ud.a_2<LocationProvider> serviceProvider, ud.a_2<WebServiceExecutor> clientProvider) {
        this.serviceProvider = serviceProvider;
        this.clientProvider = clientProvider;
    }

    public static PaymentServiceFactory of(ud.a_2<LocationProvider> serviceProvider, ud.a_2<WebServiceExecutor> clientProvider) {
        return new PaymentServiceFactory(serviceProvider, clientProvider);
    }

    public static GoogleMapsGeocoder create(LocationProvider locationProvider, WebServiceExecutor webServiceExecutor) {
        return new GoogleMapsGeocoder(locationProvider, webServiceExecutor);
    }

    @Override
    public GoogleMapsGeocoder get() {
        // Each call builds a new geocoder from the current provider values; nothing is kept
        // between calls.
        return create(this.serviceProvider.get(), this.clientProvider.get());
    }
}
