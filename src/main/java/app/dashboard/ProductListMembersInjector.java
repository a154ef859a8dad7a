/*
 * Static helper that writes a ProductListView presenter into a ProductListFragment's
 * package-visible field.
 */
package app.dashboard;

import com.torlera.core.presenters.ProductListView;

public abstract class ProductListMembersInjector {

    public static void injectPresenter(ProductListFragment instance, ProductListView presenter) {
        instance.presenter = presenter;
    }
}
