/*
 * Dagger factory for SearchServiceImpl, fed by a RequestExecutor provider and a SecureStorage
 * provider. get() asks both providers and constructs a new service each time, passing the executor
 * first and the storage second. create() wraps the providers, and newInstance() builds directly
 * from the given values without any provider.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.tracking.SecureStorage;

public final class SearchServiceImplFactory implements Factory<SearchServiceImpl> {
    private final Provider<RequestExecutor> clientProvider;

    private final Provider<SecureStorage> dependencyProvider;

    public SearchServiceImplFactory(Provider<RequestExecutor> clientProvider, Provider<SecureStorage> dependencyProvider) {
        this.clientProvider = clientProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public SearchServiceImpl get() {
        return newInstance(clientProvider.get(), dependencyProvider.get());
    }

    public static SearchServiceImplFactory create(Provider<RequestExecutor> clientProvider, Provider<SecureStorage> dependencyProvider) {
        return new SearchServiceImplFactory(clientProvider, dependencyProvider);
    }

    public static SearchServiceImpl newInstance(RequestExecutor client, SecureStorage dependency) {
        return new SearchServiceImpl(client, dependency);
    }
}
