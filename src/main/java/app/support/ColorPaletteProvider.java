/*
 * Dagger factory that builds a new QuotationHelper on each get, taking the ThemeColors from the
 * injected provider.
 */
package app.support;

import app.tracking.ThemeColors;

import dagger.internal.Factory;

public final class ColorPaletteProvider implements Factory<QuotationHelper> {
    private final javax.inject.Provider source;

    public ColorPaletteProvider(javax.inject.Provider source) {
        this.source = source;
    }

    public static ColorPaletteProvider of(javax.inject.Provider source) {
        return new ColorPaletteProvider(source);
    }

    public static QuotationHelper create(ThemeColors colors) {
        return new QuotationHelper(colors);
    }

    @Override
    public QuotationHelper get() {
        // The raw provider's value is cast to ThemeColors at this point.
        return create((ThemeColors) source.get());
    }
}
