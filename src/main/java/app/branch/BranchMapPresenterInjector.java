package app.branch;

import com.torlera.core.presenters.MessageView2;

/**
 * Sets the presenter of a {@link BranchMapFragment}.
 */
public abstract class BranchMapPresenterInjector {

    /**
     * Must run before the fragment starts, because its lifecycle calls use the presenter
     * unchecked.
     */
    public static void injectPresenter(final BranchMapFragment target,
                                       final MessageView2 presenter) {
        target.presenter = presenter;
    }

}
