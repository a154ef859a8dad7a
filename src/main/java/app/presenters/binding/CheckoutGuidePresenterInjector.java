package app.presenters.binding;

import com.torlera.core.presenters.CartView5;

public abstract class CheckoutGuidePresenterInjector {

    /**
     * Assigns the presenter field directly, so arg1 must not be null.
     */
    public static void setPresenter(FendeMexCheckoutGuideBottomSheet arg1, CartView5 arg2) {
        arg1.presenter = arg2;
    }
}
