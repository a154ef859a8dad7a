/*
 * Assigns the given presenter directly to the fragment's presenter field.
 */
package ui.products;

import com.torlera.core.presenters.TopSellerView;

public abstract class ProductGridFragmentInjector {
  public static void injectPresenter(ProductGridFragment instance, TopSellerView presenter) {
    instance.presenter = presenter;
  }
}
