package app.ui.store;

import android.os.Bundle;

/**
 * Creates StoreListFragment with an arguments bundle set. Fragments built here therefore pass
 * checkArguments.
 */
public final class StoreListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Throws if the fragment was created without an arguments bundle.
   *
   * @param fragment the Fragment instance to check
   */
  public static final void checkArguments(StoreListFragment fragment) {
    Bundle args = fragment.getArguments();
    // Only a missing bundle throws. An empty bundle passes.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  public StoreListFragment build() {
    StoreListFragment fragment = new StoreListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
