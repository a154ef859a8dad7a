package app.ui.screens;

import com.torlera.core.presenters.ThemeWorldPresenter;

/**
 * Helper class to inject the presenter into a {@link ThemeWorldFragment}.
 */
public abstract class ThemeWorldFragmentInjector {
    /**
     * Injects the presenter into the provided fragment.
     */
    public static void injectPresenter(ThemeWorldFragment target, ThemeWorldPresenter presenter) {
        // Sets the package-private field directly, so this class must stay in the fragment's
        // package.
        target.presenter = presenter;
    }
}
