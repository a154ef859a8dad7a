package app.presenters.binding;

import com.torlera.core.presenters.DisplayListView;

public abstract class ScanPresenterInjector {

    /**
     * Writes the presenter5 field, not presenter, so arg1 must not be null.
     */
    public static void setPresenter(ScanFragment arg1, DisplayListView arg2) {
        arg1.presenter = arg2;
    }
}
