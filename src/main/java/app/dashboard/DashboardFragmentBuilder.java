/*
 * Fails fast with an IllegalStateException when the fragment has no arguments Bundle; when one
 * exists, nothing is read from it or copied out of it here.
 */
package app.dashboard;

import android.os.Bundle;

/**
 * Argument check of {@link DashboardFragment}, which is created by its newInstance and reads its
 * first spirit id from the arguments itself.
 */
public final class DashboardFragmentBuilder {

    public static final void injectArguments(DashboardFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
    }
}
