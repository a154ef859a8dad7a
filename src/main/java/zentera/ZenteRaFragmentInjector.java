/*
 * Sets the ShoppingCartService on a ZenteRaFragment's package-private field from outside the
 * class.
 */
package zentera;

import com.torlera.core.services.ShoppingCartService;

public abstract class ZenteRaFragmentInjector {
  public static void injectCoreService(ZenteRaFragment fragment, ShoppingCartService coreService) {
    fragment.coreService = coreService;
  }
}
