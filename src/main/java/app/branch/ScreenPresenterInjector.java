package app.branch;

import com.torlera.core.presenters.BranchDetailView;

/**
 * Sets the presenter of a {@link BranchDetailFragment}.
 */
public abstract class ScreenPresenterInjector {

    /**
     * Assigns the field directly; a later call replaces the earlier presenter.
     */
    public static void injectPresenter(final BranchDetailFragment target,
                                       final BranchDetailView presenter) {
        target.presenter = presenter;
    }

}
