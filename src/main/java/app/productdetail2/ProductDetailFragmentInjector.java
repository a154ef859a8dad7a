/*
 * Places a ProductDetailView2 presenter into the presenter field of a ProductDetailFragment.
 */
package app.productdetail2;

import com.torlera.core.presenters.ProductDetailView2;

public abstract class ProductDetailFragmentInjector {
  public static void injectPresenter(ProductDetailFragment target, ProductDetailView2 presenter) {
    target.presenter = presenter;
  }
}
