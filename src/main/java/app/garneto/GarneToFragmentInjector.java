/*
 * Assigns the fragment's two injected fields directly, which works because they are
 * package-private and this class shares their package.
 */
package app.garneto;

import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShopService;

public abstract class GarneToFragmentInjector {
  public static void injectTracker(GarneToFragment fragment, ShoppingCartService
      tracker) {
    fragment.tracker = tracker;
  }

  public static void injectService(GarneToFragment fragment, ShopService
      glueService) {
    fragment.glueService = glueService;
  }
}
