/*
 * A Dagger factory that builds a GdprServiceImpl from seven injected providers. The constructor
 * and of() only store the providers. Each get() call asks every provider for a value, casts each
 * value to the type createService expects, and constructs a new service from them. The position of
 * a provider decides which dependency it supplies, whatever its field name says.
 */
package com.torlera.core.services;

import com.torlera.core.helpers.converters.GdprToolsFilter;
import com.torlera.core.helpers.converters.GdprToolsFilter2;

import app.tracking.AppInfo;
import app.tracking.LoginView;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartServiceProvider implements Factory {

    /**
     * The providers are raw, so their types are checked only by the casts in get().
     */
    private final Provider executorProvider;
    private final Provider orderProvider;
    private final Provider tokenProvider;
    private final Provider cartProvider;
    private final Provider stockProvider;
    private final Provider converterProvider;
    private final Provider mapperProvider;

    /**
     * No provider is called here, so dependencies are created only when get() runs.
     */
    public CartServiceProvider(Provider executorProvider,
                               Provider orderProvider,
                               Provider tokenProvider,
                               Provider cartProvider,
                               Provider stockProvider,
                               Provider converterProvider,
                               Provider mapperProvider) {
        this.executorProvider = executorProvider;
        this.orderProvider = orderProvider;
        this.tokenProvider = tokenProvider;
        this.cartProvider = cartProvider;
        this.stockProvider = stockProvider;
        this.converterProvider = converterProvider;
        this.mapperProvider = mapperProvider;
    }

    public static CartServiceProvider of(
            Provider executorProvider,
            Provider orderProvider,
            Provider tokenProvider,
            Provider cartProvider,
            Provider stockProvider,
            Provider converterProvider,
            Provider mapperProvider) {
        return new CartServiceProvider(
                executorProvider, orderProvider, tokenProvider, cartProvider, stockProvider, converterProvider, mapperProvider);
    }

    /**
     * Arguments go to GdprServiceImpl in the order received. The parameter names do not match
     * their types, so the types, not the names, show what each slot holds.
     */
    public static GdprServiceImpl createService(
            RequestExecutor orderService,
            LoginView tokenService,
            SecureStorage cartService,
            PreferenceStore stockService,
            AppInfo translationService,
            GdprToolsFilter converter,
            GdprToolsFilter2 mapper) {
        return new GdprServiceImpl(orderService, tokenService, cartService, stockService, translationService, converter, mapper);
    }

    @Override
    public GdprServiceImpl get() {
        return createService(
                (RequestExecutor) executorProvider.get(),
                (LoginView) orderProvider.get(),
                (SecureStorage) tokenProvider.get(),
                (PreferenceStore) cartProvider.get(),
                (AppInfo) stockProvider.get(),
                (GdprToolsFilter) converterProvider.get(),
                (GdprToolsFilter2) mapperProvider.get()
        );
    }
}
