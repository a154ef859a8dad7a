/*
 * Creates a ProductGridFragment whose arguments are this builder's Bundle, which is empty.
 * checkArguments throws IllegalStateException when a fragment has no arguments at all.
 */
package ui.products;

import android.os.Bundle;

public final class ProductGridFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    public ProductGridFragment build() {
        ProductGridFragment fragment = new ProductGridFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    public static final void checkArguments(ProductGridFragment f) {
        if (f.getArguments() == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
    }
}
