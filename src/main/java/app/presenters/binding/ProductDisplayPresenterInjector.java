package app.presenters.binding;

import com.torlera.core.presenters.MultipleProductView;

public abstract class ProductDisplayPresenterInjector {

    /**
     * Assigns the presenter field directly, so arg1 must not be null.
     */
    public static void setPresenter(ProductDisplayFragment arg1, MultipleProductView arg2) {
        arg1.presenter = arg2;
    }
}
