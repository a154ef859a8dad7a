package app.presenters.binding;

import com.torlera.core.presenters.ToggleableView;

public abstract class TogglePresenterInjector {

    /**
     * Writes the presenter field without any checks, so arg1 must not be null.
     */
    public static void setPresenter(ToggleScreen arg1, ToggleableView arg2) {
        arg1.presenter = arg2;
    }
}
