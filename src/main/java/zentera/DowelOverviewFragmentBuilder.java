/*
 * Creates DowelOverviewFragment instances with an empty argument Bundle. injectArguments only
 * checks that a Bundle is present and copies nothing.
 */
package zentera;

import android.os.Bundle;

public final class DowelOverviewFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(DowelOverviewFragment fragment) {
    Bundle args = fragment.getArguments();
    // Throws IllegalStateException when the fragment has no arguments Bundle.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  public DowelOverviewFragment build() {
    DowelOverviewFragment fragment = new DowelOverviewFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
