/*
 * Chooses ripple animation specs by interaction type and remembers a RippleAnimation across
 * recompositions. The bounded and unbounded selectors share one default spec and build a new spec
 * for the cases that differ. rememberRipple fills defaulted arguments from flag bits, tracks the
 * colour as updated state, and rebuilds the animation only when the bounded flag or radius
 * changes.
 */
package material.ripple;

import animation.AnimationSpec;
import animation.Timing;
import animation.TweenSpec;

import foundation.Indication;

import graphics.Color;

import interaction.Dragged;
import interaction.Focused;
import interaction.Interaction;
import interaction.Pressed;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.SnapshotState;
import runtime.State;

import unit.Dp;

public abstract class RippleKt {
    /**
     * One shared instance serves the pressed and fallback cases, so those cases allocate nothing.
     */
    private static final TweenSpec defaultRippleConfig = new TweenSpec(15, 0, Timing.getDefault(), 2, null);

    public static final AnimationSpec getRippleConfiguration(Interaction interaction) {
        return createRippleConfig(interaction);
    }

    public static final AnimationSpec getUnboundedRippleConfiguration(Interaction interaction) {
        return createUnboundedConfig(interaction);
    }

    /**
     * Pressed and unknown interactions get the shared spec. Dragged and Focused each get a new 45
     * spec on every call. A null interaction matches no instanceof check and gets the default.
     */
    private static final AnimationSpec createRippleConfig(Interaction interaction) {
        if (interaction instanceof Pressed) {
            return defaultRippleConfig;
        }
        if (interaction instanceof Dragged) {
            return new TweenSpec(45, 0, Timing.getDefault(), 2, null);
        }
        if (interaction instanceof Focused) {
            return new TweenSpec(45, 0, Timing.getDefault(), 2, null);
        }
        return defaultRippleConfig;
    }

    /**
     * Only Focused differs from the default here, using 150; Pressed, Dragged and everything else
     * share defaultRippleConfig.
     */
    private static final AnimationSpec createUnboundedConfig(Interaction interaction) {
        return interaction instanceof Pressed ? defaultRippleConfig : interaction instanceof Dragged ? defaultRippleConfig : interaction instanceof Focused ? new TweenSpec(150, 0, Timing.getDefault(), 2, null) : defaultRippleConfig;
    }

    public static final Indication rememberRipple(boolean z, float f, long j, Composer composer, int i, int defaultsFlags) {
        composer.startReplaceableGroup(1635163520);
        // Each bit of defaultsFlags replaces one argument with its default: bit 1 sets z to true,
        // bit 2 makes f unspecified and bit 4 makes j unspecified. A value of 6, for example,
        // keeps z and resets f and j.
        if ((defaultsFlags & 1) != 0) {
            z = true;
        }
        if ((defaultsFlags & 2) != 0) {
            f = Dp.Companion.getUnspecified();
        }
        if ((defaultsFlags & 4) != 0) {
            j = Color.Companion.getUnspecified();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1635163520, i, -1, "androidx.compose.material.ripple.rememberRipple (Ripple.kt:76)");
        }
        // The colour is held as updated state rather than as a key, so a colour change updates the
        // existing animation instead of recreating it.
        State rememberUpdatedState = SnapshotState.rememberUpdatedState(Color.box(j), composer, (i >> 6) & 14);
        Object valueOf = Boolean.valueOf(z);
        Dp boxDp = Dp.box(f);
        composer.startReplaceableGroup(511388516);
        // The non-short-circuit | makes both changed() calls run, so each value is compared and
        // recorded on every composition.
        boolean changed = composer.changed(valueOf) | composer.changed(boxDp);
        Object value = composer.rememberedValue();
        // A new RippleAnimation is built on first composition, when nothing is remembered yet, or
        // after z or f changes.
        if (changed || value == Composer.Companion.getEmpty()) {
            value = new RippleAnimation(z, f, rememberUpdatedState, null);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceableGroup();
        RippleAnimation rippleAnimation = (RippleAnimation) value;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the top of this method; the inner group was already closed
        // above.
        composer.endReplaceableGroup();
        return rippleAnimation;
    }
}
