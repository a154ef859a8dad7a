package app.presenters.binding;

import com.torlera.core.presenters.MultipleProductView;

public abstract class ProductDisplayPresenterInjector {

    /**
     * Assigns the presenter field directly, so fragment must not be null.
     */
    public static void setPresenter(ProductDisplayFragment fragment, MultipleProductView presenter) {
        fragment.presenter = presenter;
    }
}
