/*
 * Sets the three service fields of ProductResultsFragment. openProductDetails uses tracker and
 * fetchProducts uses productService, so both must be set before the fragment loads or a product is
 * tapped.
 */
package app.garneto;

import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ShopService;
import com.torlera.core.services.ShoppingCartService;

public abstract class ProductResultsInjector {
  public static void injectTracker(ProductResultsFragment target, ShoppingCartService tracker) {
    target.tracker = tracker;
  }

  public static void injectProductService(ProductResultsFragment target,
      ShopService productService) {
    target.productService = productService;
  }

  public static void injectSettingsService(ProductResultsFragment target,
      CheckoutService2 settingsService) {
    target.settingsService = settingsService;
  }
}
