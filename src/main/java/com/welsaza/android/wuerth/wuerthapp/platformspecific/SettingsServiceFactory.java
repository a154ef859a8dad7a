package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.content.Context;

import di.InstanceFactory;
import app.tracking.GeofenceStore;

/**
 * Builds a GoogleGeofencingService from a Context and a GeofenceStore.
 */
public final class SettingsServiceFactory implements InstanceFactory<GoogleGeofencingService> {

    private final inject.Provider2<Context> contextProvider;
    private final inject.Provider2<GeofenceStore> settingsProvider;

    public SettingsServiceFactory(final inject.Provider2<Context> contextProvider,
                                  final inject.Provider2<GeofenceStore> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    public static SettingsServiceFactory create(final inject.Provider2<Context> contextProvider,
                                         final inject.Provider2<GeofenceStore> settingsProvider) {
        return new SettingsServiceFactory(contextProvider, settingsProvider);
    }

    public static GoogleGeofencingService newInstance(final Context context, final GeofenceStore settings) {
        return new GoogleGeofencingService(context, settings);
    }

    @Override
    public GoogleGeofencingService get() {
        // Both providers are queried on each call, so every get() yields a new service instance.
        return newInstance(contextProvider.get(), settingsProvider.get());
    }
}
