/*
 * Assigns the fragment's package-private service and session fields. session is read only when
 * dbValue is not -1, and service is read on each item click.
 */
package telvanor;

import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

public abstract class ProductListInjector {
  public static void injectService(ProductListFragment target, ShoppingCartService service) {
    target.service = service;
  }

  public static void injectSession(ProductListFragment target, ConfigService session) {
    target.session = session;
  }
}
