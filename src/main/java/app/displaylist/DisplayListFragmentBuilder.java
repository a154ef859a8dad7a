/*
 * Creates a DisplayListFragment with an empty argument bundle. checkArguments throws if a fragment
 * has no arguments at all, as happens when it was not made through build.
 */
package app.displaylist;

import android.os.Bundle;

public final class DisplayListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public DisplayListFragment build() {
    DisplayListFragment fragment = new DisplayListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public static final void checkArguments(DisplayListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
  }
}
