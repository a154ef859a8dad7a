/*
 * Assigns a DisplayItemView2 to the package-private presenter field of an ItemListFragment.
 */
package app.fragment.items;

import com.torlera.core.presenters.DisplayItemView2;

public abstract class ItemListFragmentInjector {

    public static void injectPresenter(
            ItemListFragment fragment,
            DisplayItemView2 view) {
        fragment.presenter = view;
    }
}
