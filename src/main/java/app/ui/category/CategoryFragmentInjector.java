package app.ui.category;

import com.torlera.core.presenters.CategoryView;

public abstract class CategoryFragmentInjector {
  /**
   * Sets the field directly. Must run before initialize or onStart, both of which use the
   * presenter.
   */
  public static void injectPresenter(CategoryFragment target, CategoryView presenter) {
    target.presenter = presenter;
  }
}
