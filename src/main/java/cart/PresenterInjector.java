package cart;

import com.torlera.core.presenters.CartView;

/**
 * Class used for injecting dependencies into a {@link CartFragment}.
 */
public abstract class PresenterInjector {
    /**
     * Assigns the field directly; it must run before the fragment uses its presenter.
     */
    public static void injectPresenter(
            CartFragment fragment,
            CartView presenter) {
        fragment.presenter = presenter;
    }
}
