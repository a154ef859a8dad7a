/*
 * Builds a ProductListFragment with its media code and product codes stored in an arguments
 * Bundle, and later copies them from that Bundle back into the fragment's fields. A null value is
 * skipped by its setter, so its key stays absent and injectArguments leaves the matching field as
 * it was.
 */
package app.dashboard;

import android.os.Bundle;

public final class ProductListFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public ProductListFragmentBuilder setMediaCode(String mediaCode) {
        if (mediaCode != null) {
            this.arguments.putString("mediaCode", mediaCode);
        }
        return this;
    }

    public ProductListFragmentBuilder setProducts(String[] products) {
        if (products != null) {
            this.arguments.putStringArray("products", products);
        }
        return this;
    }

    public ProductListFragment build() {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(this.arguments);
        return fragment;
    }

    public static final void injectArguments(ProductListFragment fragment) {
        Bundle args = fragment.getArguments();
        // A fragment made without setArguments fails here instead of silently keeping both fields
        // null.
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        } else {
            if (args.containsKey("mediaCode")) {
                fragment.mediaCode = args.getString("mediaCode");
            }

            if (args.containsKey("products")) {
                fragment.products = args.getStringArray("products");
            }

        }
    }
}
