/*
 * Assigns the presenter into the fragment's package-private field, so injection can happen from
 * outside the class.
 */
package app.variations;

import com.torlera.core.presenters.ProductRecommendationView;

public abstract class FirstPresenterHolderInjector {
  public static void injectPresenter(FirstPresenterHolder target, ProductRecommendationView presenter) {
    target.presenter = presenter;
  }
}
