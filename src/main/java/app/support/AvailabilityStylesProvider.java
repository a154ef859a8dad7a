/*
 * Dagger factory that builds a new AvailabilityStyles on each get, taking the AvailabilityColors
 * from the injected provider.
 */
package app.support;

import dagger.internal.Factory;

public final class AvailabilityStylesProvider implements Factory<AvailabilityStyles> {
    private final javax.inject.Provider source;

    public AvailabilityStylesProvider(javax.inject.Provider source) {
        this.source = source;
    }

    public static AvailabilityStylesProvider of(javax.inject.Provider source) {
        return new AvailabilityStylesProvider(source);
    }

    public static AvailabilityStyles create(AvailabilityColors colors) {
        return new AvailabilityStyles(colors);
    }

    @Override
    public AvailabilityStyles get() {
        // The provider is raw, so its result is cast; a provider of the wrong type fails here with
        // ClassCastException.
        return create((AvailabilityColors) source.get());
    }
}
