/*
 * Dagger factory that builds a CartService from eight providers. get calls each provider once,
 * casts the values to create's parameter types and passes them in constructor order; create then
 * calls the CartService constructor. of wraps the constructor. Every get call yields a new
 * CartService.
 */
package com.torlera.core.services;

import com.torlera.core.helpers.converters.CartItemMapper;
import com.torlera.core.helpers.converters.ShoppingCartResponseConverter;

import dagger.internal.Factory;

import app.tracking.AppInfo;
import app.tracking.CartStore;
import app.tracking.SecureStorage;

public final class PresenterFactoryProvider implements Factory {
    /**
     * Must yield a CartStore, the first create argument.
     */
    private final javax.inject.Provider clientProvider;
    /**
     * Must yield a ShoppingCartService.
     */
    private final javax.inject.Provider sessionProvider;
    /**
     * Must yield a SecureStorage.
     */
    private final javax.inject.Provider preferencesProvider;
    /**
     * Must yield a RequestExecutor.
     */
    private final javax.inject.Provider apiClientProvider;
    /**
     * Must yield a ShoppingCartResponseConverter.
     */
    private final javax.inject.Provider converterProvider;
    /**
     * Must yield a CartItemMapper.
     */
    private final javax.inject.Provider mapperProvider;
    /**
     * Must yield a TrackingService.
     */
    private final javax.inject.Provider cacheProvider;
    /**
     * Must yield an AppInfo.
     */
    private final javax.inject.Provider versionInfoProvider;
    
    public PresenterFactoryProvider(javax.inject.Provider clientProvider, javax.inject.Provider sessionProvider,
                                       javax.inject.Provider preferencesProvider, javax.inject.Provider apiClientProvider,
                                       javax.inject.Provider converterProvider, javax.inject.Provider mapperProvider,
                                       javax.inject.Provider cacheProvider, javax.inject.Provider versionInfoProvider) {
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiClientProvider = apiClientProvider;
        this.converterProvider = converterProvider;
        this.mapperProvider = mapperProvider;
        this.cacheProvider = cacheProvider;
        this.versionInfoProvider = versionInfoProvider;
    }
    
    public static PresenterFactoryProvider of(javax.inject.Provider clientProvider,
                                                 javax.inject.Provider sessionProvider, javax.inject.Provider preferencesProvider,
                                                 javax.inject.Provider apiClientProvider, javax.inject.Provider converterProvider,
                                                 javax.inject.Provider mapperProvider, javax.inject.Provider cacheProvider,
                                                 javax.inject.Provider versionInfoProvider) {
        return new PresenterFactoryProvider(clientProvider, sessionProvider, preferencesProvider,
                apiClientProvider, converterProvider, mapperProvider, cacheProvider, versionInfoProvider);
    }
    
    public static CartService create(CartStore client, ShoppingCartService session,
                                        SecureStorage preferences, RequestExecutor apiClient,
                                        ShoppingCartResponseConverter converter, CartItemMapper mapper,
                                        TrackingService cache, AppInfo versionInfo) {
        return new CartService(client, session, preferences, apiClient, converter, mapper, cache, versionInfo);
    }
    
    @Override
    public CartService get() {
        // Argument order must match create's parameter order; a provider yielding another type
        // fails here with ClassCastException.
        return create((CartStore) clientProvider.get(), (ShoppingCartService) sessionProvider.get(),
                      (SecureStorage) preferencesProvider.get(), (RequestExecutor) apiClientProvider.get(),
                      (ShoppingCartResponseConverter) converterProvider.get(), (CartItemMapper) mapperProvider.get(),
                      (TrackingService) cacheProvider.get(), (AppInfo) versionInfoProvider.get());
    }
}
