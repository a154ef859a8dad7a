package app.presenters.binding;

import com.torlera.core.presenters.ToggleableView;

public abstract class TogglePresenterInjector {

    /**
     * Writes the presenter field without any checks, so fragment must not be null.
     */
    public static void setPresenter(ToggleScreen fragment, ToggleableView presenter) {
        fragment.presenter = presenter;
    }
}
