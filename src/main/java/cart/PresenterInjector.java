package cart;

import com.torlera.core.presenters.CartPresenter;

/**
 * Class used for injecting dependencies into a {@link CartFragment}.
 */
public abstract class PresenterInjector {
    /**
     * Assigns the field directly; it must run before the fragment uses its presenter.
     */
    public static void injectPresenter(
            CartFragment fragment,
            CartPresenter presenter) {
        fragment.presenter = presenter;
    }
}
