/*
 * Sets the fragment's presenter field, which must precede view creation.
 */
package app.itemlist;

import com.torlera.core.presenters.DisplayItemView;

public abstract class ItemListFragmentInjector {

    public static void injectPresenter(ItemListFragment target, DisplayItemView value) {
        target.presenter = value;
    }

}
