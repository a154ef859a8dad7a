/*
 * Builds a ProductListFragment whose argument Bundle carries dbValue, and copies that value back
 * into the fragment's field. withDbValue stores the int under "dbValue". injectArguments throws
 * when no arguments are set, and leaves the field at -1 when the key is absent.
 */
package telvanor;

import android.os.Bundle;

public final class ProductListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(ProductListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args.containsKey("dbValue")) {
      fragment.dbValue = args.getInt("dbValue");
    }
    
  }

  public ProductListFragment build() {
    ProductListFragment fragment = new ProductListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public ProductListFragmentBuilder withDbValue(int dbValue) {
    mArguments.putInt("dbValue", dbValue);
    return this;
  }
}
