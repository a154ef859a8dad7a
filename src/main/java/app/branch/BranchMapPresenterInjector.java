package app.branch;

import com.torlera.core.presenters.BranchMapPresenter;

/**
 * Sets the presenter of a {@link BranchMapFragment}.
 */
public abstract class BranchMapPresenterInjector {

    /**
     * Must run before the fragment starts, because its lifecycle calls use the presenter
     * unchecked.
     */
    public static void injectPresenter(final BranchMapFragment target,
                                       final BranchMapPresenter presenter) {
        target.presenter = presenter;
    }

}
