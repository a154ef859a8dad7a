package com.torlera.core.services;

import com.torlera.core.helpers.converters.CartItemMapper;
import com.torlera.core.helpers.converters.ShoppingCartResponseConverter;

import app.di.internal.e_2;

import app.tracking.AppInfo;
import app.tracking.CartStore;
import app.tracking.SecureStorage;

/**
 * Supplies CartService instances; every get() builds a new one from the eight providers.
 */
public final class PresenterFactoryProvider implements e_2 {
    private final ud.a_2 clientProvider;
    private final ud.a_2 sessionProvider;
    private final ud.a_2 preferencesProvider;
    private final ud.a_2 apiClientProvider;
    private final ud.a_2 converterProvider;
    private final ud.a_2 mapperProvider;
    private final ud.a_2 cacheProvider;
    private final ud.a_2 versionInfoProvider;
    
    public PresenterFactoryProvider(ud.a_2 clientProvider, ud.a_2 sessionProvider,
                                       ud.a_2 preferencesProvider, ud.a_2 apiClientProvider,
                                       ud.a_2 converterProvider, ud.a_2 mapperProvider,
                                       ud.a_2 cacheProvider, ud.a_2 versionInfoProvider) {
        this.clientProvider = clientProvider;
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
        this.apiClientProvider = apiClientProvider;
        this.converterProvider = converterProvider;
        this.mapperProvider = mapperProvider;
        this.cacheProvider = cacheProvider;
        this.versionInfoProvider = versionInfoProvider;
    }
    
    public static PresenterFactoryProvider of(ud.a_2 clientProvider,
                                                 ud.a_2 sessionProvider, ud.a_2 preferencesProvider,
                                                 ud.a_2 apiClientProvider, ud.a_2 converterProvider,
                                                 ud.a_2 mapperProvider, ud.a_2 cacheProvider,
                                                 ud.a_2 versionInfoProvider) {
        return new PresenterFactoryProvider(clientProvider, sessionProvider, preferencesProvider,
                apiClientProvider, converterProvider, mapperProvider, cacheProvider, versionInfoProvider);
    }
    
    /**
     * Static, so a CartService can be built directly without going through providers.
     */
    public static CartService create(CartStore client, ShoppingCartService session,
                                        SecureStorage preferences, WebServiceExecutor apiClient,
                                        ShoppingCartResponseConverter converter, CartItemMapper mapper,
                                        TrackingService cache, AppInfo versionInfo) {
        return new CartService(client, session, preferences, apiClient, converter, mapper, cache, versionInfo);
    }
    
    /**
     * clientProvider must yield a CartStore, sessionProvider a ShoppingCartService and
     * cacheProvider a TrackingService. The casts and the argument order must stay in step with
     * create and the CartService constructor. A provider of the wrong type fails with
     * ClassCastException.
     */
    @Override
    public CartService get() {
        return create((CartStore) clientProvider.get(), (ShoppingCartService) sessionProvider.get(),
                      (SecureStorage) preferencesProvider.get(), (WebServiceExecutor) apiClientProvider.get(),
                      (ShoppingCartResponseConverter) converterProvider.get(), (CartItemMapper) mapperProvider.get(),
                      (TrackingService) cacheProvider.get(), (AppInfo) versionInfoProvider.get());
    }
}
