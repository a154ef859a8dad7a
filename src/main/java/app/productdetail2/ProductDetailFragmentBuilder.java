/*
 * Creates a ProductDetailFragment whose arguments bundle may hold a serialized product state under
 * the key "state". It also copies that state back into the fragment's productState when setUpViews
 * runs. The builder fills the bundle, and injectArguments reads it.
 */
package app.productdetail2;

import app.support.ProductDetailState;

import android.os.Bundle;

public final class ProductDetailFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ProductDetailFragmentBuilder() {
  }

  public static final void injectArguments(ProductDetailFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment that has no arguments at all fails here. One made by build() always has a bundle,
    // even an empty one.
    if (args == null) throw new java.lang.IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    if (args.containsKey("state")) {
      fragment.productState = (ProductDetailState) args.getSerializable("state");
    }
  }

  public ProductDetailFragment build() {
    ProductDetailFragment fragment = new ProductDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public ProductDetailFragmentBuilder setState(ProductDetailState value) {
    // A null state is skipped, so the key stays absent and injectArguments leaves productState
    // untouched.
    if (value != null) {
      mArguments.putSerializable("state", value);
    }
    return this;
  }
}
