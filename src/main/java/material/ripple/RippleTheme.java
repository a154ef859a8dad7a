/*
 * Defines a ripple theme as a pair of composable lookups, one for alpha and one for default
 * colour. It also provides companion helpers that pick these values from the content colour's
 * luminance and whether the theme is light.
 */
package material.ripple;

import graphics.Color;
import graphics.ColorKt;

import runtime.Composer;

public interface RippleTheme {
    Companion COMPANION = Companion.INSTANCE;

    RippleAlpha getRippleAlpha(Composer composer, int i);

    long getDefaultColor(Composer composer, int i);

    final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        /**
         * In a light theme, content brighter than 0.5 luminance gets the bright layer and the rest
         * get the medium layer. In a dark theme the subtle layer is used whatever the colour.
         * White content on a light theme, with luminance 1, gets the bright layer.
         */
        public final RippleAlpha createRippleAlpha(long contentColor, boolean lightTheme) {
            if (lightTheme) {
                if (ColorKt.luminance(contentColor) > 0.5d) {
                    return RippleDefaults.getBrightStateLayer();
                }
                return RippleDefaults.getMediumStateLayer();
            }
            return RippleDefaults.getSubtleStateLayer();
        }

        /**
         * Only dark content in a dark theme is replaced: black in a dark theme becomes white.
         * Every other combination returns the content colour as given.
         */
        public final long resolveColor(long contentColor, boolean isLight) {
            float luminance = ColorKt.luminance(contentColor);
            if (!isLight && luminance < 0.5d) {
                return Color.Companion.getWhite();
            }
            return contentColor;
        }
    }
}
