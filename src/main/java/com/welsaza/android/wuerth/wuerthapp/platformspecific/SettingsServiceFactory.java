/*
 * Supplies GoogleGeofencingService objects to Dagger. Each get call takes one Context and one
 * GeofenceStore from the wrapped providers and passes them to newInstance, which calls the
 * constructor with them in that order.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import dagger.internal.Factory;
import app.tracking.GeofenceStore;

public final class SettingsServiceFactory implements Factory<GoogleGeofencingService> {

    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Provider of the GeofenceStore handed to the service, read anew on every get call.
     */
    private final javax.inject.Provider<GeofenceStore> settingsProvider;

    public SettingsServiceFactory(final javax.inject.Provider<Context> contextProvider,
                                  final javax.inject.Provider<GeofenceStore> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SettingsServiceFactory create(final javax.inject.Provider<Context> contextProvider,
                                         final javax.inject.Provider<GeofenceStore> settingsProvider) {
        return new SettingsServiceFactory(contextProvider, settingsProvider);
    }

    /**
     * Static, so callers holding both dependencies can build the service without a factory.
     */
    public static GoogleGeofencingService newInstance(final Context context, final GeofenceStore settings) {
        return new GoogleGeofencingService(context, settings);
    }

    @Override
    public GoogleGeofencingService get() {
        return newInstance(contextProvider.get(), settingsProvider.get());
    }
}
