/*
 * Sets the fragment's package-private tracker field, which onStart then uses.
 */
package telvanor;

import com.torlera.core.services.ShoppingCartService;

public abstract class NoiseMeterInjector {
  public static void injectTracker(NoiseMeterFragment target, ShoppingCartService tracker) {
    target.tracker = tracker;
  }
}
