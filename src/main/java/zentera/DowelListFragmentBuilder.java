/*
 * Creates DowelListFragment instances with an argument Bundle holding the dowel name, and copies
 * that argument back into the fragment's field in injectArguments.
 */
package zentera;

import android.os.Bundle;

public final class DowelListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(DowelListFragment fragment) {
    Bundle args = fragment.getArguments();
    // Fails for a fragment with no arguments Bundle; build sets one even when it is empty.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    else {
      if (args.containsKey("dowelName")) {
        String valueDowelName = args.getString("dowelName");
        fragment.dowelName = valueDowelName;
      }
    }
  }

  public DowelListFragment build() {
    DowelListFragment fragment = new DowelListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public DowelListFragmentBuilder dowelName(String value) {
    // A null name is not stored, so injectArguments then leaves dowelName as it was.
    if (value != null) {
      mArguments.putString("dowelName", value);
    }
    return this;
  }
}
