/*
 * Collects companyId, countryISO and filters into an argument Bundle and builds a
 * BranchFilterFragment that carries it. The static inject method later copies the values back into
 * the fragment's fields. A setter called with null stores nothing, so the key is absent and inject
 * leaves that field unchanged.
 */
package app.branch;

import android.os.Bundle;

public final class BranchFilterFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Inject the supplied {@code fragment} with any arguments that were
   * set when it was built.
   * @param fragment The fragment to be injected.
   */
  public static final void inject(BranchFilterFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment created without build(), and so without arguments, fails here instead of running
    // with all fields null.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Each key is checked separately, so any subset of the three values may be present.
    if (args.containsKey("companyId")) {
      fragment.companyId = args.getString("companyId");
    }
    if (args.containsKey("countryISO")) {
      fragment.countryISO = args.getString("countryISO");
    }
    if (args.containsKey("filters")) {
      fragment.filters = args.getStringArray("filters");
    }
  }

  public BranchFilterFragment build() {
    BranchFilterFragment fragment = new BranchFilterFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * A null argument keeps any value stored by an earlier call instead of removing it.
   */
  public BranchFilterFragmentBuilder companyId(String companyId) {
    if (companyId == null) {
      return this;
    }
    mArguments.putString("companyId", companyId);
    return this;
  }

  public BranchFilterFragmentBuilder countryISO(String countryISO) {
    if (countryISO == null) {
      return this;
    }
    mArguments.putString("countryISO", countryISO);
    return this;
  }

  public BranchFilterFragmentBuilder filters(String[] filters) {
    if (filters == null) {
      return this;
    }
    mArguments.putStringArray("filters", filters);
    return this;
  }
}
