/*
 * Supplies GeocoderLocationService objects to Dagger. Each get call takes a Context from the
 * wrapped provider and passes it to newInstance, which only calls the constructor.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import dagger.internal.Factory;

public final class GeocoderLocationServiceFactory implements Factory<GeocoderLocationService> {

    private final javax.inject.Provider<Context> contextProvider;

    public GeocoderLocationServiceFactory(final javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GeocoderLocationServiceFactory create(final javax.inject.Provider<Context> contextProvider) {
        return new GeocoderLocationServiceFactory(contextProvider);
    }

    /**
     * Static, so callers holding a Context can build the service without the factory.
     */
    public static GeocoderLocationService newInstance(final Context context) {
        return new GeocoderLocationService(context);
    }

    @Override
    public GeocoderLocationService get() {
        return newInstance(contextProvider.get());
    }
}
