/*
 * Creates ItemListFragment instances that carry an empty arguments Bundle; checkArguments throws
 * IllegalStateException for a fragment with no arguments at all.
 */
package app.fragment.items;

import android.os.Bundle;

public final class ItemListFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public ItemListFragmentBuilder() {
    }

    public ItemListFragment build() {
        ItemListFragment fragment = new ItemListFragment();
        // Every build() from one builder attaches the same Bundle instance.
        fragment.setArguments(arguments);
        return fragment;
    }

    public static final void checkArguments(ItemListFragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            throw (new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? "));
        }
    }
}
