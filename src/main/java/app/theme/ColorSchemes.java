/*
 * Holds two fixed color schemes, dark and light, built once from ColorTokens when the class is
 * initialized, and hands one out by a boolean flag. The singleton instance has no state of its
 * own, so selectScheme returns the same shared scheme object on every call.
 */
package app.theme;

import colors.ColorPair;

import material.TextStyleFactory;

public final class ColorSchemes {
    /**
     * instance is created before the scheme fields below are assigned, so the private constructor
     * must not read them or it would see null.
     */
    public static final ColorSchemes instance = new ColorSchemes();
    /**
     * The dark text style receives getSelected twice, which returns colorPlaceholder, and the dark
     * color pair joins the primary color with the rating-star token.
     */
    private static final ColorScheme darkScheme = new ColorScheme(
            ColorTokens.getChipBackground(),
            ColorTokens.getChipBorder(),
            ColorTokens.getInputBackground(),
            ColorTokens.getSecondary(),
            ColorTokens.getAccent(),
            ColorTokens.getPrimaryDark(),
            ColorTokens.getOnAccent(),
            ColorTokens.getDisabled(),
            ColorTokens.getSelected2(),
            ColorTokens.getError(),
            ColorTokens.getDivider(),
            ColorTokens.getFocus(),
            ColorTokens.getWatermark(),
            ColorTokens.getBackdrop(),
            new ColorPair(ColorTokens.getPrimary(), ColorTokens.getRatingStar(), null),
            ColorTokens.getShadow(),
            TextStyleFactory.create$default(ColorTokens.getPrimary(), 0, ColorTokens.getBadge(), 0, ColorTokens.getSelected(), ColorTokens.getSelected(), 0, ColorTokens.getOnSurface(), ColorTokens.getLink(), 0, 0, 0, 3658, null),
            null
    );
    /**
     * Secondary, accent, primary-dark, error, divider and shadow, plus the first color of the
     * pair, are the same tokens in both schemes; the remaining slots differ.
     */
    private static final ColorScheme lightScheme = new ColorScheme(
            ColorTokens.getOnPrimary(),
            ColorTokens.getSurfaceAlt(),
            ColorTokens.getWarning(),
            ColorTokens.getSecondary(),
            ColorTokens.getAccent(),
            ColorTokens.getPrimaryDark(),
            ColorTokens.getBorder(),
            ColorTokens.getIcon(),
            ColorTokens.getTextPrimary(),
            ColorTokens.getError(),
            ColorTokens.getDivider(),
            ColorTokens.getTextSecondary(),
            ColorTokens.getOverlay(),
            ColorTokens.getInfo(),
            new ColorPair(ColorTokens.getPrimary(), ColorTokens.getSuccess(), null),
            ColorTokens.getShadow(),
            TextStyleFactory.createDefault(ColorTokens.getPrimary(), 0, ColorTokens.getHighlight(), 0, ColorTokens.getSurface(), ColorTokens.getSurface(), 0, ColorTokens.getTextMuted(), ColorTokens.getTextHint(), 0, 0, 0, 3658, null),
            null
    );

    private ColorSchemes() {
    }

    public final ColorScheme selectScheme(boolean dark) {
        return dark ? darkScheme : lightScheme;
    }
}
