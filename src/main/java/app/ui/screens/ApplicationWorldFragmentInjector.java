package app.ui.screens;

import com.torlera.core.presenters.ApplicationWorldsPresenter;

/**
 * Helper class to inject the presenter into an {@link ApplicationWorldFragment}.
 */
public abstract class ApplicationWorldFragmentInjector {
    /**
     * Injects the presenter into the provided fragment.
     */
    public static void injectPresenter(ApplicationWorldFragment target, ApplicationWorldsPresenter presenter) {
        // Writes the package-private field directly, so this class has to stay in the fragment's
        // package.
        target.presenter = presenter;
    }
}
