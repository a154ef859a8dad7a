package com.torlera.core.services;

import app.di.internal.e_2;

import app.tracking.LastViewedStore;

public final class LastViewedServiceFactory implements e_2 {
    private final ud.a_2 provider;
    
    public LastViewedServiceFactory(ud.a_2 provider) {
        this.provider = provider;
    }
    
    public static LastViewedServiceFactory of(ud.a_2 provider) {
        return new LastViewedServiceFactory(provider);
    }
    
    public static LastViewedServiceImpl create(LastViewedStore store) {
        return new LastViewedServiceImpl(store);
    }
    
    /**
     * Builds a new LastViewedServiceImpl on every call. The provider's value must be a
     * LastViewedStore, or the cast fails.
     */
    @Override
    public LastViewedServiceImpl get() {
        return create((LastViewedStore) provider.get());
    }
}
