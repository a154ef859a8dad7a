package com.torlera.core.helpers.converters;

import di.Provider2;
import inject.InstanceProvider;
import app.tracking.AuthorizationStatusProvider;

/**
 * This Class provides Factory operations for a {@link GdprToolsFilter} instance.
 */
public final class ConsentFilterFactory implements Provider2<GdprToolsFilter> {

    private final InstanceProvider<AuthorizationStatusProvider> settingsProvider;

    public ConsentFilterFactory(InstanceProvider<AuthorizationStatusProvider> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * Always returns a new filter bound to the given provider.
     */
    public static GdprToolsFilter createFilter(AuthorizationStatusProvider settingsProvider) {
        return new GdprToolsFilter(settingsProvider);
    }

    public static ConsentFilterFactory of(InstanceProvider<AuthorizationStatusProvider> settingsProvider) {
        return new ConsentFilterFactory(settingsProvider);
    }

    /**
     * Each call resolves the status provider again and returns a new filter.
     */
    @Override
    public GdprToolsFilter get() {
        return createFilter(settingsProvider.get());
    }
}
