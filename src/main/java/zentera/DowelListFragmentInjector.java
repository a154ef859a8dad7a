/*
 * Sets the ShoppingCartService on a DowelListFragment's package-private field from outside the
 * class.
 */
package zentera;

import com.torlera.core.services.ShoppingCartService;

public abstract class DowelListFragmentInjector {
  public static void injectCoreService(DowelListFragment fragment, ShoppingCartService coreService) {
    fragment.coreService = coreService;
  }
}
