/*
 * Singleton that exposes the AnimationIds constants FADE_IN and FADE_OUT through getFirst and
 * getSecond; both values are read once, when the class loads.
 */
package app.constants;

import app.resources2.AnimationIds;

public final class FlagConstants {

    public static final FlagConstants INSTANCE = new FlagConstants();

    private static final int first = AnimationIds.FADE_IN;

    private static final int second = AnimationIds.FADE_OUT;

    private FlagConstants() {
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }
}
