/*
 * Dagger factory for PicoMessageSenderImpl. It holds four providers and, on each get, pulls one
 * value from each and passes them to create, which calls the constructor, so every get builds a
 * new sender. of is a static shorthand for the constructor.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

import app.support.ChatMessageFactory;

import com.torlera.core.models.presenters.Location;

public final class PicoMessageServiceProvider implements Factory {
    /**
     * Yields the LocationProvider used when the cached coordinates are incomplete.
     */
    private final javax.inject.Provider locationProvider;
    private final javax.inject.Provider apiClientProvider;
    /**
     * Yields the ChatMessageFactory that maps response items into branches.
     */
    private final javax.inject.Provider branchMapperProvider;
    /**
     * Yields the Location the sender uses as its coordinate cache.
     */
    private final javax.inject.Provider lastLocationProvider;
    
    public PicoMessageServiceProvider(javax.inject.Provider locationProvider, javax.inject.Provider apiClientProvider,
                                         javax.inject.Provider branchMapperProvider, javax.inject.Provider lastLocationProvider) {
        this.locationProvider = locationProvider;
        this.apiClientProvider = apiClientProvider;
        this.branchMapperProvider = branchMapperProvider;
        this.lastLocationProvider = lastLocationProvider;
    }
    
    public static PicoMessageServiceProvider of(javax.inject.Provider locationProvider,
                                                   javax.inject.Provider apiClientProvider, javax.inject.Provider branchMapperProvider,
                                                   javax.inject.Provider lastLocationProvider) {
        return new PicoMessageServiceProvider(locationProvider, apiClientProvider,
                branchMapperProvider, lastLocationProvider);
    }
    
    /**
     * Builds a sender directly, without providers.
     */
    public static PicoMessageSenderImpl create(LocationProvider locationProvider,
                                                  RequestExecutor apiClient, ChatMessageFactory branchMapper,
                                                  Location lastLocation) {
        return new PicoMessageSenderImpl(locationProvider, apiClient, branchMapper, lastLocation);
    }
    
    /**
     * The providers must yield a LocationProvider, RequestExecutor, ChatMessageFactory and
     * Location, in that order, or the casts fail. The sender updates the Location from
     * lastLocationProvider in place, so sharing that object also shares the cached coordinates.
     */
    @Override
    public PicoMessageSenderImpl get() {
        return create((LocationProvider) locationProvider.get(), (RequestExecutor) apiClientProvider.get(),
                (ChatMessageFactory) branchMapperProvider.get(), (Location) lastLocationProvider.get());
    }
}
