/*
 * Creates GarneToFragment with an empty argument Bundle; checkArguments throws
 * IllegalStateException when a fragment has no arguments, which a fragment from build() passes.
 */
package app.garneto;

import android.os.Bundle;

public final class GarneToFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public GarneToFragment build() {
        GarneToFragment fragment = new GarneToFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    public static final void checkArguments(GarneToFragment f) {
        if (f.getArguments() == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
    }
}
