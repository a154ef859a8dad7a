/*
 * Dagger factory that builds a new QuotationServiceImpl from three raw providers on every get
 * call. Each result therefore has its own refresh subject and count stream.
 */
package com.torlera.core.services;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.support.QuotationHelper;
import app.tracking.SecureStorage;

public final class QuotationServiceProvider implements Factory {

    private final Provider clientProvider;
    private final Provider quotesMapperProvider;
    private final Provider preferencesProvider;

    public QuotationServiceProvider(Provider clientProvider, Provider quotesMapperProvider, Provider preferencesProvider) {
        this.clientProvider = clientProvider;
        this.quotesMapperProvider = quotesMapperProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static entry point that only wraps the constructor, keeping the same argument order.
     */
    public static QuotationServiceProvider create(Provider clientProvider, Provider quotesMapperProvider, Provider preferencesProvider) {
        return new QuotationServiceProvider(clientProvider, quotesMapperProvider, preferencesProvider);
    }

    /**
     * Builds the service directly from resolved dependencies, bypassing the providers.
     */
    public static QuotationServiceImpl createQuotationService(RequestExecutor client, QuotationHelper quotesMapper, SecureStorage preferences) {
        return new QuotationServiceImpl(client, quotesMapper, preferences);
    }

    @Override
    public QuotationServiceImpl get() {
        // Pulls one value from each provider per call and casts it. A provider yielding the wrong
        // type fails here with ClassCastException.
        return createQuotationService((RequestExecutor) clientProvider.get(), (QuotationHelper) quotesMapperProvider.get(), (SecureStorage) preferencesProvider.get());
    }
}
