/*
 * Immutable pair of boolean flags whose equality and hash depend only on the two flags.
 */
package net.fensanor;

import callback.FlagCallback;

public class FlagPair {
    /**
     * Shared instance with both flags off.
     */
    public static final FlagPair EMPTY = new FlagPair(false, false, null);
    private final boolean mutable;
    private final boolean sticky;

    FlagPair(boolean mutable, boolean sticky, FlagCallback callback) {
        this.mutable = mutable;
        this.sticky = sticky;
    }

    public FlagCallback getCallback() {
        return null;
    }

    public boolean isMutable() {
        return this.mutable;
    }

    public boolean isSticky() {
        return this.sticky;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj ||
                ((obj instanceof FlagPair)
                        && this.mutable == ((FlagPair) obj).mutable && this.sticky == ((FlagPair) obj).sticky);
    }

    @Override
    public int hashCode() {
        // Combines the two flag hashes with the usual multiplier 31; e.g. mutable true and sticky
        // false gives (1231*31+1237)*31 = 1221338.
        return (Boolean.hashCode(this.mutable) * 31 + Boolean.hashCode(this.sticky)) * 31;
    }
}
