package app.presenters.binding;

import com.torlera.core.presenters.DisplayListView;

public abstract class ScanPresenterInjector {

    /**
     * Writes the presenter field, so fragment must not be null.
     */
    public static void setPresenter(ScanFragment fragment, DisplayListView presenter) {
        fragment.presenter = presenter;
    }
}
