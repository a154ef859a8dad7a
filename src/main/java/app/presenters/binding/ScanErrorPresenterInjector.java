package app.presenters.binding;

import com.torlera.core.presenters.CartView2;

public abstract class ScanErrorPresenterInjector {

    /**
     * Assigns the presenter field directly, so arg1 must not be null.
     */
    public static void setPresenter(ScanErrorBottomSheetDialogFragment arg1, CartView2 arg2) {
        arg1.presenter = arg2;
    }
}
