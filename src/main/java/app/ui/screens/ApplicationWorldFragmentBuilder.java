/*
 * Creates ApplicationWorldFragment instances carrying an empty argument Bundle, and checks on the
 * receiving side that arguments were set.
 */
package app.ui.screens;

import android.os.Bundle;

/**
 * Builder for the fragment {@link app.ui.screens.ApplicationWorldFragment}.
 */
public final class ApplicationWorldFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public ApplicationWorldFragment build() {
        ApplicationWorldFragment fragment = new ApplicationWorldFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Verifies that arguments are set on {@link app.ui.screens.ApplicationWorldFragment}.
     */
    public static final void injectArguments(final ApplicationWorldFragment target) {
        Bundle arguments = target.getArguments();
        // Fragments made by build always carry a Bundle, even an empty one, so this throws only
        // when no Bundle was set on the fragment.
        if (arguments == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }


    }
}
