package app.support;

import app.tracking.ThemeColors;

import dagger.internal.Factory;

/**
 * Dagger factory. Each get() builds a new QuotationHelper, with no caching.
 */
public final class ColorPaletteProvider implements Factory<QuotationHelper> {
    private final ud.a_2 source;

    public ColorPaletteProvider(ud.a_2 source) {
        this.source = source;
    }

    public static ColorPaletteProvider of(ud.a_2 source) {
        return new ColorPaletteProvider(source);
    }

    public static QuotationHelper create(ThemeColors colors) {
        return new QuotationHelper(colors);
    }

    @Override
    public QuotationHelper get() {
        // The cast throws ClassCastException if source yields anything other than ThemeColors.
        return create((ThemeColors) source.get());
    }
}
