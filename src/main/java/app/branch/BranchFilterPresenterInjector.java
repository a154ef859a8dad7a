/*
 * Assigns the presenter straight into the fragment's package-private field, with no null check.
 */
package app.branch;

import com.torlera.core.presenters.SearchResultsView;

/**
 * Sets the presenter of a {@link BranchFilterFragment}.
 */
public abstract class BranchFilterPresenterInjector {

    public static void injectPresenter(final BranchFilterFragment target,
                                       final SearchResultsView presenter) {
        target.presenter = presenter;
    }

}
