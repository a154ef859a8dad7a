package com.torlera.core.services;

import app.di.internal.e_2;

import app.support.ChatMessageFactory;

import com.torlera.core.models.presenters.Location;

/**
 * Supplies PicoMessageSenderImpl instances; each get() builds a new one.
 */
public final class PicoMessageServiceProvider implements e_2 {
    private final ud.a_2 locationProvider;
    private final ud.a_2 apiClientProvider;
    private final ud.a_2 branchMapperProvider;
    private final ud.a_2 lastLocationProvider;
    
    public PicoMessageServiceProvider(ud.a_2 locationProvider, ud.a_2 apiClientProvider,
                                         ud.a_2 branchMapperProvider, ud.a_2 lastLocationProvider) {
        this.locationProvider = locationProvider;
        this.apiClientProvider = apiClientProvider;
        this.branchMapperProvider = branchMapperProvider;
        this.lastLocationProvider = lastLocationProvider;
    }
    
    public static PicoMessageServiceProvider of(ud.a_2 locationProvider,
                                                   ud.a_2 apiClientProvider, ud.a_2 branchMapperProvider,
                                                   ud.a_2 lastLocationProvider) {
        return new PicoMessageServiceProvider(locationProvider, apiClientProvider,
                branchMapperProvider, lastLocationProvider);
    }
    
    public static PicoMessageSenderImpl create(LocationProvider locationProvider,
                                                  WebServiceExecutor apiClient, ChatMessageFactory branchMapper,
                                                  Location lastLocation) {
        return new PicoMessageSenderImpl(locationProvider, apiClient, branchMapper, lastLocation);
    }
    
    /**
     * The providers must yield a LocationProvider, WebServiceExecutor, ChatMessageFactory and
     * Location, in that order, or the casts fail. The sender updates the Location from
     * lastLocationProvider in place, so sharing that object also shares the cached coordinates.
     */
    @Override
    public PicoMessageSenderImpl get() {
        return create((LocationProvider) locationProvider.get(), (WebServiceExecutor) apiClientProvider.get(),
                (ChatMessageFactory) branchMapperProvider.get(), (Location) lastLocationProvider.get());
    }
}
