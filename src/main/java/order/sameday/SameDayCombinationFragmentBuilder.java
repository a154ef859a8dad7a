/*
 * Carries the two JSON strings to the fragment through its arguments Bundle. The builder stores
 * them under fixed keys, build attaches that Bundle to a new fragment, and injectArguments later
 * copies them into the fragment's fields.
 */
package order.sameday;

import android.os.Bundle;

public final class SameDayCombinationFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SameDayCombinationFragmentBuilder() {
  }

  public static final void injectArguments(SameDayCombinationFragment fragment) {
    Bundle args = fragment.getArguments();
    // A fragment without arguments throws IllegalStateException. A missing key leaves the matching
    // field as it was, which is null on a new fragment.
    if (args != null) {
      if (args.containsKey("timeframeJSON")) {
        java.lang.String value = args.getString("timeframeJSON");
        fragment.timeframeJson = value;
      }
      if (args.containsKey("combinationJSON")) {
        java.lang.String value = args.getString("combinationJSON");
        fragment.combinationJson = value;
      }
    } else {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }

  public SameDayCombinationFragment build() {
    SameDayCombinationFragment fragment = new SameDayCombinationFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public SameDayCombinationFragmentBuilder withCombinationJson(java.lang.String combinationJson) {
    // A null value is not stored, so the key stays absent and injectArguments skips that field.
    if (combinationJson != null) {
      mArguments.putString("combinationJSON", combinationJson);
    }
    return this;
  }

  public SameDayCombinationFragmentBuilder withTimeframeJson(java.lang.String timeframeJson) {
    if (timeframeJson != null) {
      mArguments.putString("timeframeJSON", timeframeJson);
    }
    return this;
  }
}
