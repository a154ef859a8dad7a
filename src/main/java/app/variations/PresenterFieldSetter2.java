/*
 * Stores the given presenter straight into the fragment's presenter field, replacing any earlier
 * one.
 */
package app.variations;

import com.torlera.core.presenters.ProductVariationsView;

public abstract class PresenterFieldSetter2 {
    public static void setPresenter(ProductVariationsFragment fragment, ProductVariationsView presenter) {
        fragment.presenter = presenter;
    }
}
