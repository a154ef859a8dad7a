/*
 * Assigns the presenter a CategoryFragment needs before its view initializes.
 */
package app.ui.category;

import com.torlera.core.presenters.ProductsPresenter;

public abstract class CategoryFragmentInjector {
  public static void injectPresenter(CategoryFragment target, ProductsPresenter presenter) {
    target.presenter = presenter;
  }
}
