/*
 * Creates ZenteRaFragment instances with an empty argument Bundle. injectArguments copies an
 * optional isFromDeepLink flag back into the fragment.
 */
package zentera;

import android.os.Bundle;

public final class ZenteRaFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(ZenteRaFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    else {
      // When the key is absent, isFromDeepLink keeps its current value, false by default.
      if (args.containsKey("isFromDeepLink")) {
        boolean valueIsFromDeepLink = args.getBoolean("isFromDeepLink");
        fragment.isFromDeepLink = valueIsFromDeepLink;
      }
    }
  }

  public ZenteRaFragment build() {
    ZenteRaFragment fragment = new ZenteRaFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
