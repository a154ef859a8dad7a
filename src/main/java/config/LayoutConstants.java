/*
 * Singleton that copies the small and large spacing values from Dimensions into static fields when
 * the class loads, and returns them through its two getters.
 */
package config;

import app.theme.Dimensions;

public final class LayoutConstants {
    public static final LayoutConstants INSTANCE = new LayoutConstants();
    private static final int spacingSmall = Dimensions.spacingSmall;
    private static final int spacingLarge = Dimensions.spacingLarge;

    private LayoutConstants() { }

    public final int getSpacingSmall() {
        return spacingSmall;
    }

    public final int getSpacingLarge() {
        return spacingLarge;
    }
}
