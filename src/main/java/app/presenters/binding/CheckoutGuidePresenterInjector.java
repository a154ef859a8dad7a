package app.presenters.binding;

import com.torlera.core.presenters.CartView5;

public abstract class CheckoutGuidePresenterInjector {

    /**
     * Assigns the presenter field directly, so fragment must not be null.
     */
    public static void setPresenter(FendeMexCheckoutGuideBottomSheet fragment, CartView5 presenter) {
        fragment.presenter = presenter;
    }
}
