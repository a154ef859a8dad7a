/*
 * Sets the filterService that FilterFragment.loadOptions calls; this must happen before setupViews
 * starts loading.
 */
package app.garneto;

import com.torlera.core.services.ShopService;

public abstract class FilterFragmentInjector {
  public static void injectFilterService(FilterFragment target, ShopService filterService) {
    target.filterService = filterService;
  }
}
