package app.branch;

import com.torlera.core.presenters.ShopView;

/**
 * Sets the presenter of a {@link PlantQrFragment}.
 */
public abstract class PresenterInjector {
    /**
     * Assigns the field directly, so the target's presenter is replaced on every call.
     */
    public static void injectPresenter(final PlantQrFragment target,
                                       final ShopView presenter) {
        target.presenter = presenter;
    }

}
