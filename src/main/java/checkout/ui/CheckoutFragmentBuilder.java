/*
 * Builds a CheckoutFragment with an empty argument bundle. On injection it only checks that a
 * bundle is present and throws IllegalStateException when none is set; no fields are read from it.
 */
package checkout.ui;

import android.os.Bundle;

public final class CheckoutFragmentBuilder {
  private final Bundle args = new Bundle();

  public static final void injectArguments(CheckoutFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  public CheckoutFragment build() {
    CheckoutFragment fragment = new CheckoutFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
