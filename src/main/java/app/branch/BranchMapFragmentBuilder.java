package app.branch;

import android.os.Bundle;

/**
 * Holds the arguments for a new BranchMapFragment; inject reads them back into the fragment's
 * fields.
 */
public final class BranchMapFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Inject the supplied {@code fragment} with any arguments that were
   * set when it was built.
   * @param fragment The fragment to be injected.
   */
  public static final void inject(BranchMapFragment fragment) {
    Bundle args = fragment.getArguments();
    // Only a missing bundle fails. The empty bundle from build() passes, leaving plant null.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args.containsKey("plant")) {
      fragment.plant = args.getString("plant");
    }
  }

  public BranchMapFragment build() {
    BranchMapFragment fragment = new BranchMapFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public BranchMapFragmentBuilder plant(String plant) {
    // A null plant is ignored, so any earlier value stays in the bundle.
    if (plant == null) {
      return this;
    }
    mArguments.putString("plant", plant);
    return this;
  }
}
