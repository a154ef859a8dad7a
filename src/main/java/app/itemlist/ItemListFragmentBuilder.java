/*
 * Creates ItemListFragment instances with an arguments Bundle attached, and checks that a fragment
 * received one. Every fragment from one builder gets the same Bundle instance; checkArguments only
 * tests for null, so an empty Bundle passes.
 */
package app.itemlist;

import android.os.Bundle;

public final class ItemListFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    public static final void checkArguments(app.itemlist.ItemListFragment target) {
        {
            Bundle arguments = target.getArguments();
            if(arguments == null) {
                throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
            }
        }
    }

    public app.itemlist.ItemListFragment build() {
        app.itemlist.ItemListFragment fragment = new app.itemlist.ItemListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

}
