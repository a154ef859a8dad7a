/*
 * Provider that builds a GdprToolsFilter on each get() call from the value its own
 * AuthorizationStatusProvider provider currently supplies. The static of and createFilter helpers
 * let callers create either the factory or a filter directly.
 */
package com.torlera.core.helpers.converters;

import javax.inject.Provider;
import javax.inject.Provider;
import app.tracking.AuthorizationStatusProvider;

/**
 * This Class provides Factory operations for a {@link GdprToolsFilter} instance.
 */
public final class ConsentFilterFactory implements Provider<GdprToolsFilter> {

    private final Provider<AuthorizationStatusProvider> settingsProvider;

    public ConsentFilterFactory(Provider<AuthorizationStatusProvider> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static GdprToolsFilter createFilter(AuthorizationStatusProvider settingsProvider) {
        return new GdprToolsFilter(settingsProvider);
    }

    public static ConsentFilterFactory of(Provider<AuthorizationStatusProvider> settingsProvider) {
        return new ConsentFilterFactory(settingsProvider);
    }

    @Override
    public GdprToolsFilter get() {
        // A new filter and a fresh status provider lookup on each call; instances are not cached.
        return createFilter(settingsProvider.get());
    }
}
