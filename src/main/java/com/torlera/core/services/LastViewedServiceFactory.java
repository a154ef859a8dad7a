/*
 * Dagger factory that builds a LastViewedServiceImpl around the LastViewedStore from the injected
 * provider; get fetches the store and creates a new service on every call, while create builds one
 * directly.
 */
package com.torlera.core.services;

import dagger.internal.Factory;

import app.tracking.LastViewedStore;

public final class LastViewedServiceFactory implements Factory {
    private final javax.inject.Provider provider;
    
    public LastViewedServiceFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }
    
    public static LastViewedServiceFactory of(javax.inject.Provider provider) {
        return new LastViewedServiceFactory(provider);
    }
    
    public static LastViewedServiceImpl create(LastViewedStore store) {
        return new LastViewedServiceImpl(store);
    }
    
    @Override
    public LastViewedServiceImpl get() {
        return create((LastViewedStore) provider.get());
    }
}
