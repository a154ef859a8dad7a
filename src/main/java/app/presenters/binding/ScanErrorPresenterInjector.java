package app.presenters.binding;

import com.torlera.core.presenters.CartView2;

public abstract class ScanErrorPresenterInjector {

    /**
     * Assigns the presenter field directly, so fragment must not be null.
     */
    public static void setPresenter(ScanErrorBottomSheetDialogFragment fragment, CartView2 presenter) {
        fragment.presenter = presenter;
    }
}
