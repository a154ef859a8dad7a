/*
 * A singleton ripple theme that always derives its values from black content on a light theme.
 * Each method opens a replaceable composer group and closes it before returning, with optional
 * trace events in between. With black, luminance is 0, so createRippleAlpha returns the medium
 * state layer and resolveColor returns black unchanged.
 */
package material.ripple;

import graphics.Color;

import runtime.Composer;
import runtime.ComposerKt;

final class DebugRippleTheme implements RippleTheme {
    public static final DebugRippleTheme INSTANCE = new DebugRippleTheme();

    private DebugRippleTheme() {}

    @Override
    public RippleAlpha getRippleAlpha(Composer composer, int i) {
        // This start must be matched by the endReplaceableGroup below on every path, or the
        // composer's group structure goes out of balance.
        composer.startReplaceableGroup(-1629816343);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1629816343, i, -1, "androidx.compose.material.ripple.DebugRippleTheme.rippleAlpha (RippleTheme.kt:217)");
        }
        RippleAlpha createRippleAlpha = RippleTheme.COMPANION.createRippleAlpha(Color.Companion.getBlack(), true);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return createRippleAlpha;
    }

    @Override
    public long getDefaultColor(Composer composer, int i) {
        composer.startReplaceableGroup(2042140174);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2042140174, i, -1, "androidx.compose.material.ripple.DebugRippleTheme.defaultColor (RippleTheme.kt:214)");
        }
        // Because isLight is true, resolveColor never substitutes white here.
        long defaultColor = RippleTheme.COMPANION.resolveColor(Color.Companion.getBlack(), true);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return defaultColor;
    }
}
