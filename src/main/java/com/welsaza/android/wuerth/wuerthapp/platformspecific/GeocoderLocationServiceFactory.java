package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import di.InstanceFactory;

/**
 * Creates a GeocoderLocationService from the Context the provider supplies.
 */
public final class GeocoderLocationServiceFactory implements InstanceFactory<GeocoderLocationService> {

    private final inject.Provider2<Context> contextProvider;

    public GeocoderLocationServiceFactory(final inject.Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GeocoderLocationServiceFactory create(final inject.Provider2<Context> contextProvider) {
        return new GeocoderLocationServiceFactory(contextProvider);
    }

    public static GeocoderLocationService newInstance(final Context context) {
        return new GeocoderLocationService(context);
    }

    @Override
    public GeocoderLocationService get() {
        // The context is fetched on each call, so every get() builds a new service.
        return newInstance(contextProvider.get());
    }
}
