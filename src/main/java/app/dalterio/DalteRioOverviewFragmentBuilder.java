/*
 * Builds DalteRioOverviewFragment with an empty arguments Bundle. checkArguments only checks that
 * a Bundle is present, and build always attaches one.
 */
package app.dalterio;

import android.os.Bundle;

public final class DalteRioOverviewFragmentBuilder {
  private final Bundle arguments = new Bundle();

  public static final void checkArguments(final DalteRioOverviewFragment fragment) {
    if (fragment.getArguments() == null) {
      throw new IllegalStateException(
          "No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  public DalteRioOverviewFragment build() {
    DalteRioOverviewFragment fragment = new DalteRioOverviewFragment();
    fragment.setArguments(arguments);
    return fragment;
  }
}
