/*
 * A Dagger factory that builds a TranslationServiceImpl from three providers. Each get() call
 * resolves the providers afresh and passes the results through createService.
 */
package com.torlera.core.services;

import app.support.Translator;

import app.tracking.SecureStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderServiceProvider implements Factory {

    private final Provider executorProvider;
    private final Provider dataProvider;
    private final Provider converterProvider;

    public OrderServiceProvider(
            Provider executorProvider,
            Provider dataProvider,
            Provider converterProvider) {
        this.executorProvider = executorProvider;
        this.dataProvider = dataProvider;
        this.converterProvider = converterProvider;
    }

    public static OrderServiceProvider of(
            Provider executorProvider,
            Provider dataProvider,
            Provider converterProvider) {
        return new OrderServiceProvider(
                executorProvider, dataProvider, converterProvider
        );
    }

    /**
     * Arguments are passed to TranslationServiceImpl in the order received.
     */
    public static TranslationServiceImpl createService(
            RequestExecutor requestExecutor,
            SecureStorage storage,
            Translator translator) {
        return new TranslationServiceImpl(
                requestExecutor, storage, translator
        );
    }

    @Override
    public TranslationServiceImpl get() {
        return createService(
                (RequestExecutor) executorProvider.get(),
                (SecureStorage) dataProvider.get(),
                (Translator) converterProvider.get()
        );
    }
}
